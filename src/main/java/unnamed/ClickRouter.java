/*
 * Dispatches view clicks to eleven actions chosen by the mode, casting target to the type that
 * mode expects. The actions are back navigation, opening the info screen, opening a store page,
 * search, preference header and adapter callbacks, permission handling, and saving a restore
 * option. Mode and target must be paired at construction, since a mismatch throws
 * ClassCastException on the first click. Mode 8 checks a permission and either reports it granted
 * or asks the holder's requester. Mode 10 saves or clears the remembered restore choice before it
 * may dismiss the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;

import app.base.BackupView;
import lib.backup.common.presentation.CallLogsBackupView;
import app.backup.core.calllogs.screens.fragments.backups.BackupsFragment;
import app.backup.core.calllogs.screens.fragments.info.InfoFragment;
import app.backup.core.calllogs.screens.fragments.preferences.PreferencesAdapter;
import app.backup.core.calllogs.screens.fragments.preferences.PreferencesHeaderAdapter;
import app.backup.core.calllogs.screens.fragments.restore.PermissionViewHolder;
import app.backup.core.calllogs.screens.fragments.restore.RestoreOptionDialog;
import lib.backup.common.core.util.BaseActivity;
import app.backup.BillingUtils;
import app.backup.PermissionRequester;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ClickRouter implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClickRouter(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            ((BaseActivity) this.target).onBackPressed();
        } else if (mode == 1) {
            CallLogsBackupView activity = (CallLogsBackupView) this.target;
            // A null target fails here rather than inside showFragment.
            Objects.requireNonNull(activity);
            activity.showFragment(new InfoFragment());
        } else if (mode == 2) {
            CallLogsBackupView promoActivity = (CallLogsBackupView) this.target;
            String packageName = promoActivity.getPromotedPackageName();
            Intrinsics.checkNotNullParameter(promoActivity, "$this$openAppInPlayStore");
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            // openLink gets an app-store URI and a web URI, both built from the same package name,
            // with the app-store one first.
            BillingUtils.openLink(promoActivity, "market://details?id=" + packageName, "http://play.google.com/store/apps/details?id=" + packageName);
        } else if (mode == 3) {
            BackupsFragment.onSearchClicked((BackupsFragment) this.target);
        } else if (mode == 4) {
            BackupView backupView = ((PreferencesHeaderAdapter) this.target).backupView;
            // Header clicks are ignored while the adapter has no backupView.
            if (backupView != null) {
                ((CallLogsBackupView) backupView).onHeaderClicked();
            }
        } else if (mode == 5) {
            PreferencesAdapter preferencesAdapter = ((PreferencesAdapter.ActionViewHolder) this.target).adapter;
            kotlin.jvm.functions.Function1 callback = preferencesAdapter.onActionClick;
            // The adapter callbacks are optional, and an unset one makes the click a no-op; Unit
            // is passed because these callbacks carry no data.
            if (callback != null) {
                callback.invoke(kotlin.Unit.INSTANCE);
            }
        } else if (mode == 6) {
            PreferencesAdapter preferencesAdapter = ((PreferencesAdapter.ConsentViewHolder) this.target).adapter;
            kotlin.jvm.functions.Function1 callback = preferencesAdapter.onContinueClick;
            if (callback != null) {
                callback.invoke(kotlin.Unit.INSTANCE);
            }
        } else if (mode == 7) {
            PreferencesAdapter.ConsentViewHolder holder = (PreferencesAdapter.ConsentViewHolder) this.target;
            kotlin.jvm.functions.Function1 callback = holder.adapter.onShareStatsChange;
            if (callback != null) {
                // The checkbox state read at click time is passed as the new share-stats value.
                CheckBox checkBox = holder.binding.shareStatsCheckbox;
                Intrinsics.checkNotNullExpressionValue(checkBox, "binding.shareStatsCheckbox");
                callback.invoke(Boolean.valueOf(checkBox.isChecked()));
            }
        } else if (mode == 8) {
            PermissionViewHolder holder = (PermissionViewHolder) this.target;
            String permission = holder.permissionInfo.permission;
            Context context = holder.view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            // granted starts true and turns false only when ContextCompat reports anything other
            // than PERMISSION_GRANTED.
            boolean granted = true;
            Intrinsics.checkNotNullParameter(permission, "permission");
            Intrinsics.checkNotNullParameter(context, "context");
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
            // An already granted permission skips the request and reports success directly.
            if (granted) {
                ((PermissionViewHolder) this.target).onPermissionGranted();
                return;
            }
            PermissionViewHolder requestingHolder = (PermissionViewHolder) this.target;
            PermissionRequester requester = requestingHolder.permissionRequester;
            if (requester != null) {
                // The holder passes itself as the third argument, next to the permission and its
                // requestedPermissions; with no requester set, the click does nothing.
                requester.requestPermission(requestingHolder.permissionInfo.permission, requestingHolder.permissionInfo.requestedPermissions, requestingHolder);
            }
        } else if (mode == 9) {
            ((PermissionViewHolder) this.target).onPermissionGranted();
        } else if (mode == 10) {
            RestoreOptionDialog dialog = (RestoreOptionDialog) this.target;
            CheckBox checkBox = dialog.binding.doNotAskAgain;
            Intrinsics.checkNotNullExpressionValue(checkBox, "binding.doNotAskAgain");
            // A default is saved only when do-not-ask-again is checked. Smart restore wins if both
            // flags are set, and with neither set the stored choice is cleared.
            if (checkBox.isChecked()) {
                RestoreOptionDialog checkedDialog = (RestoreOptionDialog) this.target;
                if (checkedDialog.smartRestoreSelected) {
                    Context context = checkedDialog.getDialogContext();
                    // A null dialog context skips the preference write without error.
                    if (context != null) {
                        Intrinsics.checkNotNullParameter(context, "$this$setSmartRestoreByDefault");
                        BillingUtils.putPreference(context, "restore_option_choice", "restore_option_choice_smart_restore");
                    }
                } else if (checkedDialog.bruteRestoreSelected) {
                    Context context = checkedDialog.getDialogContext();
                    if (context != null) {
                        Intrinsics.checkNotNullParameter(context, "$this$setBruteRestoreByDefault");
                        BillingUtils.putPreference(context, "restore_option_choice", "restore_option_choice_brute_restore");
                    }
                } else {
                    Context context = checkedDialog.getDialogContext();
                    if (context != null) {
                        BillingUtils.clearRestoreOptionChoice(context);
                    }
                }
            } else {
                // An unchecked box clears any stored choice, so an earlier default is forgotten.
                Context context = ((RestoreOptionDialog) this.target).getDialogContext();
                if (context != null) {
                    BillingUtils.clearRestoreOptionChoice(context);
                }
            }
            // Dismissal comes after the preference write and only when shouldDismiss is true;
            // dismissAllowingStateLoss lets it proceed even after state has been saved.
            if (((RestoreOptionDialog) this.target).shouldDismiss()) {
                ((RestoreOptionDialog) this.target).dismissAllowingStateLoss();
            }
        } else {
            // Modes outside 0 to 10 throw NullPointerException.
            throw null;
        }
    }
}
