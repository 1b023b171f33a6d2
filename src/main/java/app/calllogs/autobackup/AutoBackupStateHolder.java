package app.calllogs.autobackup;

import app.backup.calllogs.domain.autobackup.AutoBackupBase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Here CallLogEntity is a type parameter name, not the app.calllogs.entity class.
 */
public final class AutoBackupStateHolder<CallLogEntity> extends AutoBackupBase<CallLogEntity> {
    public final AutoBackupWorkManager<CallLogEntity> autoBackupWorkManager;

    public AutoBackupStateHolder(AutoBackupWorkManager<CallLogEntity> autoBackupWorkManager) {
        Intrinsics.checkNotNullParameter(autoBackupWorkManager, "autoBackupWorkManager");
        this.autoBackupWorkManager = autoBackupWorkManager;
    }
}
