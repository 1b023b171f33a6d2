/*
 * Maps each row of an UnPreservedCallLogs query to a call log entry. It passes the column map and
 * the store from the owning query to CallLogsStore.fromMap, the same conversion used for the other
 * two tables.
 */
package app.calllogs.database;

import java.util.Map;

public final class UnPreservedCallLogMapper implements org.jetbrains.anko.db.MapRowParser {

    public final UnPreservedCallLogsCursorLambda owner;

    @Override
    public
    Object parseRow( Map map ) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                map, "columns"
        );

        return CallLogsStore.fromMap(
                this.owner.owner.helper,
                map
        );
    }

    /**
     * The constructor class of the UnPreservedCallLogMapper
     */
    public UnPreservedCallLogMapper(
            UnPreservedCallLogsCursorLambda unPreservedCallLogsCursorLambda
    ) {

        this.owner =
                unPreservedCallLogsCursorLambda;
    }

}
