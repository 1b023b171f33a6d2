/*
 * Reads every row of a CallLogs query cursor into a list through Anko's parseList. It uses a
 * CallLogMapper that reaches back through this object to the query's store.
 */
package app.calllogs.database;

import android.database.Cursor;

public final class QueryCallLogsCursorLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * The query which developed the QueryCallLogsCursorLambda
     */
    public final QueryCallLogsLambda owner;

    @Override
    public Object invoke( Object input ) {
        Cursor cursor = ( Cursor ) input;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( cursor, "$receiver" );
        return org.jetbrains.anko.db.SqlParsersKt.parseList( cursor, new CallLogMapper( this ) );
    }

    public QueryCallLogsCursorLambda( QueryCallLogsLambda owner ) {
        super( 1 );
        this.owner = owner;
    }
}
