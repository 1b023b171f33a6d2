package app.calllogs.database;

import android.database.sqlite.SQLiteDatabase;

import org.jetbrains.anko.db.DatabaseKt;
import org.jetbrains.anko.db.SelectQueryBuilder;


import unnamed.ScalarParsers;

/**
 * Counts the CloudBackupFileCallLogs rows of one file for one client. When no rows match, the
 * result is 0.
 */
public final class CountCloudBackupCallLogsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * The associated ID of the file of call logs
     */
    public final long fileId;

    /**
     * The cloud backup client ID
     */
    public final long cloudClientId;

    @Override
    /**
     * @param input The SQLite database to count the entries in
     * @return the number of matching cloud backup call logs
     */
    public Object invoke(
            Object input
    ) {

        SQLiteDatabase database = (
                SQLiteDatabase) input;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                database,
                "$receiver"
        );

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                database, "receiver$0"
        );

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                "CloudBackupFileCallLogs",
                "tableName"
        );

        SelectQueryBuilder count = DatabaseKt.select(
                database,
                "CloudBackupFileCallLogs"
        );

        // Only count(*) is selected, so the query yields one row with one numeric column.
        count.columns(
                "count(*)"
        );

        count.whereArgs(
                "fileid == {fileId} AND CloudBackupClientidPK == {cloudClientId}", new kotlin.Pair[]{
                        new kotlin.Pair(
                                "fileId", fileId
                        ), new kotlin.Pair(
                                "cloudClientId", cloudClientId
                        )
                }
        );

        // intValue narrows the parsed number, so a count above Integer.MAX_VALUE would wrap.
        return ( (Number) count.parseSingle(
                ScalarParsers.numberParser
        ) ).intValue();
    }

    /**
     * The constructor of the CountCloudBackupCallLogsLambda class,
     * used to create a new instance of the class with file ID, and cloud backup client ID
     */
    public CountCloudBackupCallLogsLambda(
            long fileId,
            long cloudClientId
    ) {

        super( 1 );

        this.fileId = fileId;

        this.cloudClientId = cloudClientId;
    }
}
