package app.calllogs.database;

import android.database.Cursor;

/**
 * Maps every cursor row with a CallLogMapper. The mapper reaches the helper through owner, so
 * owner must be set.
 */
public final class QueryCallLogsCursorLambda extends j2.p.b.k implements j2.p.a.l {

    /**
     * The query which developed the QueryCallLogsCursorLambda
     */
    public final QueryCallLogsLambda owner;

    @Override
    public Object c( Object obj ) {
        Cursor cursor = ( Cursor ) obj;
        j2.p.b.j.e( cursor, "$receiver" );
        return l2.b.a.a.l.b( cursor, new CallLogMapper( this ) );
    }

    public QueryCallLogsCursorLambda( QueryCallLogsLambda owner ) {
        super( 1 );
        this.owner = owner;
    }
}
