/*
 * Schedules the call log auto backup with WorkManager as one unique one-time request whose initial
 * delay reaches the next saved time held by the shared AutoBackupTimeManager. Each schedule() call
 * replaces any request enqueued before under the same unique name, or cancels it when the time
 * list is empty, and keeps the returned Operation.
 */
package app.calllogs.autobackup;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class AutoBackupWorkManager<CallLogEntity> {
    public final Context context;
    public WorkManager workManager;
    public Operation workOperation;
    public final String workName = "AIOBWorkName";
    public final String workTag = "AIOBWorkTag";
    public final AutoBackupTimeManager<CallLogEntity> timeManager;

    public AutoBackupWorkManager(AutoBackupTimeManager<CallLogEntity> autoBackupTimeManager, Context context) {
        Intrinsics.checkNotNullParameter(autoBackupTimeManager, "autoBackupTimeManager");
        Intrinsics.checkNotNullParameter(context, "context");
        this.timeManager = autoBackupTimeManager;
        this.context = context;
    }

    /**
     * Unique work name used for both enqueue and cancel: "CallLogs" followed by workName, which
     * gives CallLogsAIOBWorkName.
     */
    public final String getWorkName() {
        StringBuilder sb = new StringBuilder();
        sb.append("CallLogs");
        sb.append(this.workName);
        return sb.toString();
    }

    public final String appendWorkTag(String value) {
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append("CallLogs");
        sb.append(this.workTag);
        return sb.toString();
    }

    /**
     * Enqueues the backup at the next saved time as the unique work getWorkName(), replacing the
     * one enqueued before; with no time saved, the work is cancelled.
     */
    public final void schedule() {
        this.workManager = WorkManager.getInstance(this.context);
        if (this.timeManager.backupTimes.isEmpty()) {
            this.workOperation = this.workManager.cancelUniqueWork(getWorkName());
            return;
        }
        // The delay runs from now to the next time turned into a calendar. Example: at 14:30 with
        // only 09:00 saved, the calendar is tomorrow at 09:00, about 18.5 hours ahead. A negative
        // result is clamped to zero below, so the work starts at once.
        long delay = this.timeManager.toCalendar(this.timeManager.findNextBackupTime()).getTimeInMillis() - System.currentTimeMillis();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AutoBackupWorker.class)
                .setInitialDelay(Math.max(0, delay), TimeUnit.MILLISECONDS)
                .addTag(appendWorkTag("auto"))
                .build();
        this.workOperation = this.workManager.enqueueUniqueWork(getWorkName(), ExistingWorkPolicy.REPLACE, request);
    }
}
