/*
 * Maps each row of a CallLogs query to a call log entry, handing the column map and the owning
 * query's store to CallLogsStore.fromMap.
 */
package app.calllogs.database;

import java.util.Map;

public final class CallLogMapper implements org.jetbrains.anko.db.MapRowParser {
    public final QueryCallLogsCursorLambda owner;

    @Override
    public Object parseRow( Map map ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( map, "columns" );
        return CallLogsStore.fromMap( this.owner.owner.helper, map );
    }

    public CallLogMapper( QueryCallLogsCursorLambda queryCallLogsCursorLambda ) {
        this.owner = queryCallLogsCursorLambda;
    }
}
