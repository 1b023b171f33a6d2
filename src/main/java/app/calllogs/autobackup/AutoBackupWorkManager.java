package app.calllogs.autobackup;

import android.content.Context;

import androidx.work.Operation;
import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Here CallLogEntity is a type parameter name, not the entity class.
 */
public final class AutoBackupWorkManager<CallLogEntity> {
    public final Context context;
    public y workManager;
    public o workOperation;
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
     * Always returns "CallLogsAIOBWorkName".
     */
    public final String getWorkName() {
        StringBuilder sb = new StringBuilder();
        sb.append("CallLogs");
        sb.append(this.workName);
        return sb.toString();
    }

    /**
     * Example: "daily" gives "dailyCallLogsAIOBWorkTag". A null value is appended as the text
     * "null".
     */
    public final String appendWorkTag(String value) {
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append("CallLogs");
        sb.append(this.workTag);
        return sb.toString();
    }
}
