/*
 * Turns the cursor of an UnPreservedCallLogs query into a list of call log entries through Anko's
 * parseList. It gives each row to an UnPreservedCallLogMapper.
 */
package app.calllogs.database;

import android.database.Cursor;

public final class UnPreservedCallLogsCursorLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * The query which developed the UnPreservedCallLogsCursorLambda
     */
    public final QueryUnPreservedCallLogsLambda owner;

    @Override
    public Object invoke(
            Object input
    ) {

        Cursor cursor = (
                Cursor) input;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                cursor,
                "$receiver"
        );

        // The mapper keeps this object so it can reach the owning query's store through
        // owner.owner.helper when each row is converted.
        return org.jetbrains.anko.db.SqlParsersKt.parseList(cursor, new UnPreservedCallLogMapper(
                this
        ) );
    }

    /**
     * The constructor class of the UnPreservedCallLogsCursorLambda
     */
    public UnPreservedCallLogsCursorLambda(
            QueryUnPreservedCallLogsLambda unPreservedCallLogsLambda
    ) {
        super( 1 );
        this.owner = unPreservedCallLogsLambda;
    }
}
