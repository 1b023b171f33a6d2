/*
 * A ViewPager2 adapter with one page per CloudClient in the list. Each page is a new
 * RestoreViewModelFragment whose argument bundle carries only the client's type string under
 * CLIENT_TYPE. The view model and entity callback passed in are only stored as fields.
 */
package app.calllogs.cloud;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.core.cloud.CloudClient;
import app.calllogs.entity.CallLogEntity;
import app.base.BackupView;
import app.common.EntityCallback;
import app.core.ui.BaseRestoreViewModelFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class CloudClientAdapter<T> extends FragmentStateAdapter {
  @NotNull
  public final List<CloudClient> cloudClients;
  public final EntityCallback entities;
  public final BackupView clientModel;

  /**
   * The page count follows the list's current size, because the list is kept by reference.
   */
  public int getItemCount() {
    return this.cloudClients.size();
  }

  @NotNull
  public Fragment createFragment(int position) {
    // One page per client: the page lists and restores that client's backups.
    Fragment page = new RestoreViewModelFragment();
    Bundle args = new Bundle();
    // Position runs from 0 to getItemCount() - 1, so it indexes the client list directly; the page
    // receives the type, not the client object.
    args.putString(BaseRestoreViewModelFragment.CLIENT_TYPE, this.cloudClients.get(position).getType());
    page.setArguments(args);
    return page;
  }

  public CloudClientAdapter(@NotNull List<? extends CloudClient> cloudClientList, BackupView cloudClientModel, EntityCallback<CallLogEntity> entities, @NotNull Fragment fragment) {
    super(fragment);
    Intrinsics.checkNotNullParameter(cloudClientList, "cloudClientList");
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(cloudClientList, "cloudClientModel");
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    // This cast does not copy, so later changes made to the caller's list also change what the
    // adapter reports.
    this.cloudClients = (List<CloudClient>) cloudClientList;
    this.clientModel = cloudClientModel;
    this.entities = entities;
  }
}
