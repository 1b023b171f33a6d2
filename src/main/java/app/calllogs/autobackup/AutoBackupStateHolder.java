package app.calllogs.autobackup;

import app.backup.calllogs.domain.autobackup.AutoBackupBase;
import app.backup.calllogs.domain.model.time.AutoBackupTime;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Here CallLogEntity is a type parameter name, not the app.calllogs.entity class.
 */
public final class AutoBackupStateHolder<CallLogEntity> extends AutoBackupBase<CallLogEntity> {
    public final AutoBackupWorkManager<CallLogEntity> autoBackupWorkManager;

    public AutoBackupStateHolder(AutoBackupWorkManager<CallLogEntity> autoBackupWorkManager) {
        Intrinsics.checkNotNullParameter(autoBackupWorkManager, "autoBackupWorkManager");
        this.autoBackupWorkManager = autoBackupWorkManager;
    }

    /**
     * At the app's start: schedules the next backup when backup times are saved.
     */
    public final void start() {
        AutoBackupTimeManager<CallLogEntity> timeManager = this.autoBackupWorkManager.timeManager;
        timeManager.loadBackupTimes(this.autoBackupWorkManager.context);
        if (!timeManager.backupTimes.isEmpty()) {
            this.autoBackupWorkManager.schedule();
        }
    }

    /**
     * Saves the backup times and schedules the next backup; no times cancels it.
     */
    public final void setBackupTimes(ArrayList<AutoBackupTime> times) {
        this.autoBackupWorkManager.timeManager.saveBackupTimes(this.autoBackupWorkManager.context, times);
        this.autoBackupWorkManager.schedule();
    }
}
