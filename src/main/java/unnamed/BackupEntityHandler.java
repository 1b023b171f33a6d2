package unnamed;

import android.util.Log;

import app.backup.core.calllogs.BackupView;
import app.backup.core.calllogs.FileActionView;
import app.backup.core.calllogs.MainActivity;
import app.backup.core.calllogs.screens.fragments.backups.BackupsFragment;
import app.backup.core.calllogs.screens.fragments.backups.BackupsViewModel;
import app.backup.core.calllogs.screens.fragments.base.BaseMvvmFragment;
import app.backup.core.calllogs.screens.fragments.saved.SavedFilesFragment;
import app.backup.core.calllogs.screens.fragments.saved.SavedFilesViewModel;
import app.backup.core.calllogs.screens.model.SharedBackupFile;
import app.core.BackupDialogsKt;
import app.backup.core.common.model.BackupEntity;
import app.backup.core.feature.share.ui.backup.file.SharedBackupFileFragment;

import j2.p.b.j;

import java.util.Objects;

public final class BackupEntityHandler extends j2.p.b.k implements j2.p.a.l {
    public final Object owner;
    public final int mode;

    public BackupEntityHandler(int i, Object obj) {
        super(1);
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object c(Object o) {
        switch (this.mode) {
            case 0: {
                BackupEntity entity = (BackupEntity) o;
                j.e(entity, "it");
                BackupView backupView = ((BackupsFragment.BackupActions) this.owner).this$0.backupView;
                if (backupView != null) {
                    SharedBackupFile sharedBackupFile = new SharedBackupFile(entity);
                    MainActivity activity = (MainActivity) backupView;
                    j.e(sharedBackupFile, "sharedBackupFile");
                    activity.getMainViewModel().setSharedBackupFile(sharedBackupFile);
                    activity.showFragment(new SharedBackupFileFragment());
                }
                return j2.j.a;
            }
            case 1: {
                BackupEntity entity = (BackupEntity) o;
                j.e(entity, "it");
                BackupsViewModel viewModel = ((BackupsFragment.BackupActions) this.owner).this$0.getViewModel();
                Objects.requireNonNull(viewModel);
                j.e(entity, "entity");
                FileActionView fileActionView = viewModel.fileActionView;
                if (fileActionView != null) {
                    SharedBackupFile sharedBackupFile = new SharedBackupFile(entity);
                    ((MainActivity) fileActionView).sendBackupFile(sharedBackupFile);
                }
                return j2.j.a;
            }
            case 2: {
                BackupEntity entity = (BackupEntity) o;
                j.e(entity, "it");
                BackupsFragment.showBackupOptions(((BackupsFragment.BackupActions) this.owner).this$0, entity);
                return j2.j.a;
            }
            case 3: {
                BackupEntity entity = (BackupEntity) o;
                j.e(entity, "it");
                BackupsViewModel viewModel = ((BackupsFragment.BackupActions) this.owner).this$0.getViewModel();
                Objects.requireNonNull(viewModel);
                j.e(entity, "backupEntity");
                Log.d("viewBackupFile", "clicked " + entity.getName());
                BackupView backupView = viewModel.backupView;
                if (backupView != null) {
                    BackupDialogsKt.shareBackupFile(backupView, new SharedBackupFile(entity), false, false, 6, null);
                }
                return j2.j.a;
            }
            case 4: {
                BackupEntity entity = (BackupEntity) o;
                j.e(entity, "it");
                SavedFilesViewModel viewModel = ((SavedFilesFragment.FileActions) this.owner).this$0.getViewModel();
                Objects.requireNonNull(viewModel);
                j.e(entity, "entity");
                FileActionView fileActionView = viewModel.fileActionView;
                if (fileActionView != null) {
                    SharedBackupFile sharedBackupFile = new SharedBackupFile(entity);
                    ((MainActivity) fileActionView).sendBackupFile(sharedBackupFile);
                }
                return j2.j.a;
            }
            case 5: {
                BackupEntity entity = (BackupEntity) o;
                j.e(entity, "it");
                SavedFilesViewModel viewModel = ((SavedFilesFragment.FileActions) this.owner).this$0.getViewModel();
                Objects.requireNonNull(viewModel);
                j.e(entity, "saveFileEntity");
                Log.d("View", entity.getName());
                BackupView backupView = viewModel.backupView;
                if (backupView != null) {
                    BackupDialogsKt.shareBackupFile(backupView, new SharedBackupFile(entity), false, false, 6, null);
                }
                return j2.j.a;
            }
            case 6: {
                BackupEntity entity = (BackupEntity) o;
                j.e(entity, "it");
                SavedFilesFragment.showFileOptions(((SavedFilesFragment.FileActions) this.owner).this$0, entity);
                return j2.j.a;
            }
            case 7: {
                BackupEntity entity = (BackupEntity) o;
                j.e(entity, "entity");
                BaseMvvmFragment.onEntitySelected((BaseMvvmFragment) this.owner, entity);
                return j2.j.a;
            }
            default:
                throw null;
        }
    }
}
