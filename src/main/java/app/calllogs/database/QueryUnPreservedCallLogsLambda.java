package app.calllogs.database;

import android.database.sqlite.SQLiteDatabase;

import org.jetbrains.anko.db.DatabaseKt;
import org.jetbrains.anko.db.SelectQueryBuilder;

/**
 * Reads every UnPreservedCallLogs row of one file, which is the table InsertCallLogsLambda fills
 * when preserved is false. Apart from the table name this matches QueryCallLogsLambda.
 */
public final class QueryUnPreservedCallLogsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * The call log database helper for the query
     */
    public final CallLogsStore helper;

    /**
     * The file ID associated with the queried call logs
     */
    public final long fileId;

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
                database,
                "receiver$0"
        );

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                "UnPreservedCallLogs",
                "tableName"
        );

        SelectQueryBuilder query = DatabaseKt.select(
                database,
                "UnPreservedCallLogs"
        );

        // Rows are selected by fileid alone. The {fileId} name must match the pair key.
        query.whereArgs(
                "fileid == {fileId}", new kotlin.Pair[]{
                        new kotlin.Pair(
                                "fileId", fileId
                        )
                }
        );

        return query.exec(
                new UnPreservedCallLogsCursorLambda( this )
        );
    }

    /**
     * The constructor class of QueryUnPreservedCallLogsLambda,
     * used to instantiate a query object with a helper and a file ID
     */
    public QueryUnPreservedCallLogsLambda(
            CallLogsStore callLogsDbHelper,
            long fileId
    ) {

        super( 1 );

        this.helper =
                callLogsDbHelper;

        this.fileId = fileId;
    }
}
