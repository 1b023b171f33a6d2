package app.calllogs.database;

import android.database.sqlite.SQLiteDatabase;

import org.jetbrains.anko.db.DatabaseKt;
import org.jetbrains.anko.db.SelectQueryBuilder;

/**
 * Reads every CallLogs row of one file. CallLogs holds the preserved entries, since
 * InsertCallLogsLambda writes there when preserved is true. Unpreserved entries come from
 * QueryUnPreservedCallLogsLambda.
 */
public final class QueryCallLogsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * The call log database helper
     */
    public final CallLogsStore helper;

    /**
     * The file ID associated with the queried call logs
     */
    public final long fileId;

    /**
     * @param input The SQLite database to read the entries from
     * @return The returned list of the call logs
     */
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
                "CallLogs",
                "tableName"
        );

        SelectQueryBuilder query = DatabaseKt.select(
                database, "CallLogs"
        );

        // Rows are selected by fileid alone. The {fileId} name must match the pair key.
        query.whereArgs(
                "fileid == {fileId}",
                new kotlin.Pair[]{
                        new kotlin.Pair(
                                "fileId", fileId
                        )
                }
        );

        return query.exec(
                new QueryCallLogsCursorLambda(
                        this
                )
        );
    }

    /**
     * A constructor class for the QueryCallLogsLambda,
     * used to instantiate a query object with a helper and a file ID
     */
    public QueryCallLogsLambda(
            CallLogsStore callLogsDbHelper,
            long fileId
    ) {

        super( 1 );

        this.helper = callLogsDbHelper;

        this.fileId = fileId;
    }
}
