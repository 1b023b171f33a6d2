package app.calllogs.database;

import android.database.Cursor;

/**
 * Maps every cursor row with a CloudBackupCallLogMapper. The mapper reaches the helper through
 * owner and owner.owner, so both must be set before rows are read.
 */
public final class CloudBackupCallLogsCursorLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * The query which developed the CloudBackupCallLogsCursorLambda
     */
    public final QueryCloudBackupCallLogsLambda owner;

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

        return org.jetbrains.anko.db.SqlParsersKt.parseList(cursor, new CloudBackupCallLogMapper(
                this
        ) );
    }

    /**
     * The constructor class of the CloudBackupCallLogsCursorLambda
     * used to construct an instance of the requested cloud backup call logs
     */
    public CloudBackupCallLogsCursorLambda(
            QueryCloudBackupCallLogsLambda cloudBackupCallLogsLambda
    ) {

        super( 1 );

        this.owner =
                cloudBackupCallLogsLambda;
    }

}
