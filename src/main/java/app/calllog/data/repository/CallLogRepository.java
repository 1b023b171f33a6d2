/*
 * Binds the generic remote call-log data source to CallLogEntry as its element type, handing the
 * billing, network and cloud backup collaborators to the superclass unchanged.
 */
package app.calllog.data.repository;

import app.backup.BillingManager;
import app.backup.GoogleCloudBackupHelper;
import app.backup.NetworkConnectionChecker;
import app.calllog.model.CallLogEntry;
import app.core.data.remote.CallLogsRemoteDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class CallLogRepository extends CallLogsRemoteDataSource<CallLogEntry> {
    public CallLogRepository(BillingManager purchaseHelper, NetworkConnectionChecker networkInfo, GoogleCloudBackupHelper googleCloudBackupHelper) {
        super(purchaseHelper, networkInfo, googleCloudBackupHelper);
        // These checks run only after the superclass constructor has already received the
        // arguments.
        Intrinsics.checkNotNullParameter(purchaseHelper, "purchaseHelper");
        Intrinsics.checkNotNullParameter(networkInfo, "networkInfo");
        Intrinsics.checkNotNullParameter(googleCloudBackupHelper, "googleCloudBackupHelper");
    }
}
