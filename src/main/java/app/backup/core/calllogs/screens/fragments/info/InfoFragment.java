/*
 * Builds the screen in code as a vertical `LinearLayout`. It stacks a `RecyclerView` for
 * `PreferencesHeaderAdapter`, one for `PreferencesAdapter`, and below them the inflated license
 * layout. The usage-statistics checkbox starts from the `SHARE_STATS_KEY` boolean pref (false when
 * unset) and writes each change back through `BillingUtils`. "Continue" sets `EU_CONSENT_SET_KEY`.
 * The action row and the latest-version button are handed to `ActionLambda` kind 0 and
 * `ClickRouter` kind 2, each given the hosting activity.
 */
package app.backup.core.calllogs.screens.fragments.info;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrirel.allinonebackup.calllogsbackup.R;

import app.backup.BillingUtils;
import app.backup.core.calllogs.screens.fragments.preferences.PreferencesAdapter;
import app.backup.core.calllogs.screens.fragments.preferences.PreferencesHeaderAdapter;
import app.base.BackupView;
import app.ui.binding.LicenseButtonBinding;
import kotlin.Unit;
import unnamed.ActionLambda;
import unnamed.ClickRouter;

/**
 * About the app: the header, the privacy-policy row, the ads consent with the usage-statistics
 * choice, and the button that opens the app's store page for the latest version.
 */
public class InfoFragment extends Fragment {
    /**
     * The same key is used both to read the checkbox's initial state and to store each change.
     */
    public static final String SHARE_STATS_KEY = "share_stats_pref_key";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        // A host that is not a `BackupView` gives the header a null `backupView`.
        BackupView backupView = getActivity() instanceof BackupView ? (BackupView) getActivity() : null;
        PreferencesHeaderAdapter header = new PreferencesHeaderAdapter(backupView, getString(R.string.app_name));
        // The pref is read once per view creation. A change stored elsewhere shows only when the
        // view is built again.
        PreferencesAdapter preferences = new PreferencesAdapter("Privacy policy", BillingUtils.getBooleanPref(context, SHARE_STATS_KEY, false));
        preferences.onActionClick = unit -> {
            new ActionLambda(0, requireActivity()).invoke(Unit.INSTANCE);
            return Unit.INSTANCE;
        };
        // "Continue" only records that a consent choice was made. The sharing choice itself is
        // already stored by `onShareStatsChange` on each toggle.
        preferences.onContinueClick = unit -> {
            BillingUtils.setBooleanPref(requireContext(), BillingUtils.EU_CONSENT_SET_KEY, true);
            Toast.makeText(requireContext(), "Your choice is saved", Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        };
        preferences.onShareStatsChange = checked -> {
            BillingUtils.setBooleanPref(requireContext(), SHARE_STATS_KEY, checked);
            return Unit.INSTANCE;
        };
        root.addView(list(context, header));
        root.addView(list(context, preferences));

        // `root` supplies the layout params, but `attachToRoot` is false, so the view is added
        // explicitly below the two lists.
        LicenseButtonBinding license = DataBindingUtil.inflate(inflater, R.layout.fragment_license, root, false);
        license.getLatestVersionButton.setOnClickListener(new ClickRouter(2, requireActivity()));
        root.addView(license.getRoot());
        return root;
    }

    /**
     * Each adapter gets its own `RecyclerView` with a vertical `LinearLayoutManager`. Without a
     * layout manager the list would lay out no rows.
     */
    private static RecyclerView list(Context context, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return list;
    }
}
