package app.calllogs.database;

import android.database.sqlite.SQLiteDatabase;

import org.jetbrains.anko.db.DatabaseKt;
import org.jetbrains.anko.db.SelectQueryBuilder;

/**
 * Reads the CloudBackupFileCallLogs rows of one file for one client.
 */
public final class QueryCloudBackupCallLogsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The call log database helper for the query
     */
    public final CallLogsStore helper;

    /**
     * The file ID associated with the queried cloud back up call logs
     */
    public final long fileId;

    /**
     * The cloud backup client ID
     */
    public final long cloudClientId;

    @Override
    public Object invoke(
            Object input
    ) {
        SQLiteDatabase database = (
                SQLiteDatabase) input;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                database, "$receiver"
        );

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                database, "receiver$0"
        );

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                "CloudBackupFileCallLogs",
                "tableName"
        );

        SelectQueryBuilder query = DatabaseKt.select(
                database,
                "CloudBackupFileCallLogs"
        );

        // This is the same filter that DeleteCloudBackupCallLogsLambda and
        // CountCloudBackupCallLogsLambda use. As a result, the count equals the number of rows
        // read here, and a delete removes exactly those rows. Each {name} must match its pair key.
        query.whereArgs(
                "fileid == {fileId} AND CloudBackupClientidPK == {cloudClientId}", new kotlin.Pair[]{
                        new kotlin.Pair(
                                "fileId", fileId
                        ), new kotlin.Pair(
                                "cloudClientId", this.cloudClientId
                        )
                }
        );

        return query.exec(
                new CloudBackupCallLogsCursorLambda(
                        this
                )
        );
    }

    /**
     * The constructor class of QueryCloudBackupCallLogsLambda,
     * used to instantiate a query object with a helper, file ID, and cloud backup client ID
     */
    public QueryCloudBackupCallLogsLambda(
            CallLogsStore callLogsDbHelper,
            long fileId,
            long cloudClientId
    ) {

        super( 1 );

        this.helper = callLogsDbHelper;

        this.fileId = fileId;

        this.cloudClientId = cloudClientId;
    }

}
