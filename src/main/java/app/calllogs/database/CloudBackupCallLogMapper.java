/*
 * Maps each row of a CloudBackupFileCallLogs query to a call log entry. It hands the column map
 * and the store from the owning QueryCloudBackupCallLogsLambda to CallLogsStore.fromMap, so the
 * conversion matches the other two tables.
 */
package app.calllogs.database;

import java.util.Map;

public final class CloudBackupCallLogMapper implements org.jetbrains.anko.db.MapRowParser {

    public final CloudBackupCallLogsCursorLambda owner;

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
     * The object of the CloudBackupCallLogsCursorLambda used to
     * construct the CloudBackupCallLogMapper object
     */
    public CloudBackupCallLogMapper(
            CloudBackupCallLogsCursorLambda cloudBackupCallLogsCursorLambda
    ) {

        this.owner =
                cloudBackupCallLogsCursorLambda;
    }

}
