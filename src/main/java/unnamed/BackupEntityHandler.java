/*
 * Runs one of eight actions on the backup entry passed as the single argument. The action is
 * picked by the mode given at construction. Modes 0 to 3 read their fragment from a
 * BackupsFragment.BackupActions owner, modes 4 to 6 from a SavedFilesFragment.FileActions owner,
 * and mode 7 treats the owner itself as a BaseMvvmFragment, so mode and owner type must agree or
 * the cast throws ClassCastException. Each action wraps the entry in a SharedBackupFile and hands
 * it to a view or view model, or opens an options menu, and always returns Unit.
 */
package unnamed;

import android.util.Log;

import app.base.BackupView;
import lib.backup.common.presentation.CallLogsBackupView;
import app.backup.core.calllogs.screens.fragments.backups.BackupsFragment;
import app.backup.core.calllogs.screens.fragments.backups.BackupsViewModel;
import app.core.ui.base.BaseMvvmFragment;
import app.backup.core.calllogs.screens.fragments.saved.SavedFilesFragment;
import app.backup.core.calllogs.screens.fragments.saved.SavedFilesViewModel;
import app.base.sharing.SharedBackupFile;
import app.core.BackupDialogsKt;
import app.backup.core.common.model.BackupEntity;
import app.backup.core.feature.share.ui.backup.file.SharedBackupFileFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class BackupEntityHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Host that supplies the fragment for every branch; its runtime type must match what the
     * chosen mode casts it to.
     */
    public final Object owner;
    /**
     * Selects the branch in invoke; it is final, so one instance always performs the same action.
     */
    public final int mode;

    public BackupEntityHandler(int mode, Object owner) {
        // The 1 passed to Lambda is the arity, matching the one-argument invoke.
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        // Only modes 0 to 7 are handled; any other value reaches throw null, which raises a
        // NullPointerException.
        switch (this.mode) {
            case 0: {
                BackupEntity entity = (BackupEntity) arg;
                // A null entry is rejected here, before any SharedBackupFile is built from it.
                Intrinsics.checkNotNullParameter(entity, "it");
                BackupView backupView = ((BackupsFragment.BackupActions) this.owner).fragment.backupView;
                // With no backupView set on the fragment, the click is dropped and Unit is still
                // returned.
                if (backupView != null) {
                    SharedBackupFile sharedBackupFile = new SharedBackupFile(entity);
                    CallLogsBackupView activity = (CallLogsBackupView) backupView;
                    Intrinsics.checkNotNullParameter(sharedBackupFile, "sharedBackupFile");
                    // The file is stored on the main view model before SharedBackupFileFragment is
                    // shown, so it is already set when that fragment opens.
                    activity.getMainViewModel().setSharedBackupFile(sharedBackupFile);
                    activity.showFragment(new SharedBackupFileFragment());
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                BackupEntity entity = (BackupEntity) arg;
                Intrinsics.checkNotNullParameter(entity, "it");
                BackupsViewModel viewModel = ((BackupsFragment.BackupActions) this.owner).fragment.getViewModel();
                // A null view model fails here, before its fileActionView field is read.
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(entity, "entity");
                BackupView fileActionView = viewModel.fileActionView;
                // Sending uses fileActionView, a different field from the backupView that mode 3
                // uses for the share dialog.
                if (fileActionView != null) {
                    ((CallLogsBackupView) fileActionView).sendBackupFile(new SharedBackupFile(entity));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                BackupEntity entity = (BackupEntity) arg;
                Intrinsics.checkNotNullParameter(entity, "it");
                // Delegates to the fragment's static helper that shows the options for this entry.
                BackupsFragment.showBackupOptions(((BackupsFragment.BackupActions) this.owner).fragment, entity);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                BackupEntity entity = (BackupEntity) arg;
                Intrinsics.checkNotNullParameter(entity, "it");
                BackupsViewModel viewModel = ((BackupsFragment.BackupActions) this.owner).fragment.getViewModel();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(entity, "backupEntity");
                // Logs the clicked entry's name under the tag viewBackupFile.
                Log.d("viewBackupFile", "clicked " + entity.getName());
                BackupView backupView = viewModel.backupView;
                if (backupView != null) {
                    // Mode 3 and mode 5 open the same share dialog with the same arguments and
                    // differ only in which view model supplies backupView.
                    BackupDialogsKt.shareBackupFile(backupView, new SharedBackupFile(entity), false, false, 6, null);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                BackupEntity entity = (BackupEntity) arg;
                Intrinsics.checkNotNullParameter(entity, "it");
                // Same flow as mode 1, but the view model comes from the SavedFilesFragment.
                SavedFilesViewModel viewModel = ((SavedFilesFragment.FileActions) this.owner).fragment.getViewModel();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(entity, "entity");
                BackupView fileActionView = viewModel.fileActionView;
                if (fileActionView != null) {
                    ((CallLogsBackupView) fileActionView).sendBackupFile(new SharedBackupFile(entity));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                BackupEntity entity = (BackupEntity) arg;
                Intrinsics.checkNotNullParameter(entity, "it");
                SavedFilesViewModel viewModel = ((SavedFilesFragment.FileActions) this.owner).fragment.getViewModel();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(entity, "saveFileEntity");
                Log.d("View", entity.getName());
                BackupView backupView = viewModel.backupView;
                if (backupView != null) {
                    BackupDialogsKt.shareBackupFile(backupView, new SharedBackupFile(entity), false, false, 6, null);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                BackupEntity entity = (BackupEntity) arg;
                Intrinsics.checkNotNullParameter(entity, "it");
                SavedFilesFragment.showFileOptions(((SavedFilesFragment.FileActions) this.owner).fragment, entity);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                BackupEntity entity = (BackupEntity) arg;
                // Mode 7 checks the argument under the name entity and passes it, with the owner
                // as fragment, to BaseMvvmFragment.onEntitySelected.
                Intrinsics.checkNotNullParameter(entity, "entity");
                BaseMvvmFragment.onEntitySelected((BaseMvvmFragment) this.owner, entity);
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
