/*
 * Static helpers that unpack Kotlin default arguments and forward backup actions to the call-log
 * backup view. When no connection check is wanted, runBackupFlow starts the backup directly.
 * Otherwise it wraps the four callbacks in a BackupCallback and asks the activity's connection
 * checker to run first. The other helpers toggle the backup-enabled state, or share a finished
 * backup file and then update progress. Each method casts the generic BackupView to the concrete
 * view type, so any other implementation fails with ClassCastException.
 */
package app.core;

import com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities.CallLogsBackupActivity;

import app.backup.NetworkConnectionChecker;
import app.base.BackupCallback;
import app.base.BackupView;
import app.base.sharing.SharedBackupFile;
import app.calllogs.callback.ResultCallback;
import app.core.cloud.CloudClient;
import app.core.network.ConnectivityListener;

import kotlin.jvm.internal.Intrinsics;

import lib.backup.common.presentation.CallLogsBackupView;

// Default-argument bridges: a set bit in defaultsMask replaces the matching parameter with its default value
public abstract class BackupDialogsKt {
    /**
     * Compares the client's type string with "GOOGLE_DRIVE" using null-tolerant equality, so a
     * null type gives false rather than an exception.
     */
    public static final boolean isGoogleDriveClient(CloudClient cloudClient) {
        return Intrinsics.areEqual(cloudClient.getType(), "GOOGLE_DRIVE");
    }

    /**
     * Bit 16 of defaultsMask replaces backupFlag with false. Bit 32 replaces checkConnection with true.
     */
    public static void runBackupFlow(BackupView backupView, kotlin.jvm.functions.Function1 startCallback, kotlin.jvm.functions.Function1 noConnectionCallback, kotlin.jvm.functions.Function1 enabledCallback, kotlin.jvm.functions.Function1 failureCallback, Boolean backupFlag, Boolean checkConnection, int defaultsMask, Object marker) {
        // Defaults are applied before anything else, so mask 48 gives backupFlag false and a
        // connection check even if the caller passed other values.
        Boolean shouldCheckConnection = checkConnection;
        if ((defaultsMask & 16) != 0) {
            backupFlag = Boolean.FALSE;
        }
        if ((defaultsMask & 32) != 0) {
            shouldCheckConnection = Boolean.TRUE;
        }
        CallLogsBackupView callLogsBackupView = (CallLogsBackupView) backupView;
        // Comparing with Boolean.TRUE through areEqual means a null shouldCheckConnection skips
        // the check and goes straight to performBackup.
        if (Intrinsics.areEqual(shouldCheckConnection, Boolean.TRUE)) {
            // The callbacks are handed over in the order noConnection, start, failure, enabled.
            BackupCallback callback = new BackupCallback((CallLogsBackupView) backupView, noConnectionCallback, startCallback, failureCallback, enabledCallback, backupFlag);
            // The connection path needs the view to be a CallLogsBackupActivity, a narrower type
            // than the earlier cast, because the checker field is read directly from it.
            CallLogsBackupActivity view = (CallLogsBackupActivity) backupView;
            NetworkConnectionChecker getIsConnectedToInternet = view.getIsConnectedToInternet;
            if (getIsConnectedToInternet != null) {
                // Returns after starting the check, so performBackup below is not called on this
                // path; what happens next is up to ResultCallback.
                getIsConnectedToInternet.checkConnection(new ConnectivityListener(), new ResultCallback(callback));
                return;
            } else {
                // An unset checker field raises Kotlin's uninitialized-property exception, so the
                // throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("getIsConnectedToInternet");
                throw null;
            }
        }
        callLogsBackupView.performBackup(startCallback, noConnectionCallback, enabledCallback, failureCallback, backupFlag);
    }

    /**
     * Bit 1 of defaultsMask replaces enabled with false.
     */
    public static void updateBackupEnabled(BackupView backupView, Boolean enabled, int defaultsMask, Object marker) {
        if ((defaultsMask & 1) != 0) {
            enabled = Boolean.FALSE;
        }
        ((CallLogsBackupView) backupView).setBackupEnabled(enabled);
    }

    /**
     * Bit 2 of defaultsMask makes updateNotification true and bit 4 makes isBackupInProgress false. Otherwise
     * the passed values are used.
     */
    public static void shareBackupFile(BackupView backupView, SharedBackupFile sharedBackupFile, boolean update, boolean inProgress, int defaultsMask, Object marker) {
        // Example: mask 6 forces updateNotification to true and isBackupInProgress to false,
        // whatever update and inProgress were.
        boolean updateNotification = (defaultsMask & 2) != 0 ? true : update;
        boolean isBackupInProgress = (defaultsMask & 4) != 0 ? false : inProgress;
        CallLogsBackupView callLogsBackupView = (CallLogsBackupView) backupView;
        // The file is handed to the sharer before progress is updated, so the progress change
        // always follows the share request.
        callLogsBackupView.getFileSharer().shareFile(sharedBackupFile);
        callLogsBackupView.updateProgress(updateNotification, isBackupInProgress);
    }
}
