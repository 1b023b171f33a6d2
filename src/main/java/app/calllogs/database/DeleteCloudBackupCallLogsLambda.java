package app.calllogs.database;

import android.database.sqlite.SQLiteDatabase;

import org.jetbrains.anko.db.DatabaseKt;

/**
 * Deletes the CloudBackupFileCallLogs rows of one file for one client. Rows of other clients with
 * the same file id stay.
 */
public final class DeleteCloudBackupCallLogsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * The file ID associated with the cloud backup call logs to be deleted
     */
    public final long cloudBackupFileId;

    /**
     * The cloud backup client ID
     */
    public final long cloudClientId;

    /**
     * @param input The SQLite database to delete the entries from
     * @return the result of the delete
     */
    @Override
    public Object invoke(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( database, "$receiver" );

        // Each {name} in the clause must match the key of one pair exactly.
        return DatabaseKt.delete( database, "CloudBackupFileCallLogs", "fileid == {cloudBackupFileId} AND CloudBackupClientidPK == {cloudClientId}", new kotlin.Pair[]{ new kotlin.Pair( "cloudBackupFileId", cloudBackupFileId ), new kotlin.Pair( "cloudClientId", cloudClientId ) } );
    }

    /**
     * The constructor for the DeleteCloudBackupCallLogsLambda class,
     * used to delete cloud backup call logs associated with the provided file ID
     * and cloud backup client ID
     */
    public DeleteCloudBackupCallLogsLambda( String whereClause, long cloudBackupFileId, long cloudClientId ) {

        // The String argument is not kept.
        super( 1 );

        this.cloudBackupFileId = cloudBackupFileId;

        this.cloudClientId = cloudClientId;
    }
}
