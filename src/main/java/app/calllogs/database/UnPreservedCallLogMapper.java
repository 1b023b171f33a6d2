package app.calllogs.database;

import java.util.Map;

/**
 * Turns one row's column map into an entry, using the helper of the QueryUnPreservedCallLogsLambda
 * behind the cursor lambda.
 */
public final class UnPreservedCallLogMapper implements l2.b.a.a.e {

    public final UnPreservedCallLogsCursorLambda owner;

    @Override
    public
    Object a(
            Map map
    ) {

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
