package app.calllogs.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads the CloudBackupFileCallLogs rows of one file for one client.
 */
public final class QueryCloudBackupCallLogsLambda extends j2.p.b.k implements j2.p.a.l {
    /**
     * The call log database helper for the query
     */
    public final CallLogsStore helper;

    /**
     * The file ID associated with the queried cloud back up call logs
     */
    public final long fileId;

    /**
     * The cloud backup client ID
     */
    public final long cloudClientId;

    @Override
    public Object c(
            Object input
    ) {
        SQLiteDatabase database = (
                SQLiteDatabase) input;

        j2.p.b.j.e(
                database, "$receiver"
        );

        Pattern sPattern = l2.b.a.a.d.a_3;

        j2.p.b.j.f(
                database, "receiver$0"
        );

        j2.p.b.j.f(
                "CloudBackupFileCallLogs",
                "tableName"
        );

        l2.b.a.a.a query = new l2.b.a.a.a(
                database,
                "CloudBackupFileCallLogs"
        );

        // This is the same filter that DeleteCloudBackupCallLogsLambda and
        // CountCloudBackupCallLogsLambda use. As a result, the count equals the number of rows
        // read here, and a delete removes exactly those rows. Each {name} must match its pair key.
        query.e(
                "fileid == {fileId} AND CloudBackupClientidPK == {cloudClientId}", new j2.d[]{
                        new j2.d(
                                "fileId", fileId
                        ), new j2.d(
                                "cloudClientId", this.cloudClientId
                        )
                }
        );

        return (List) query.b(
                new CloudBackupCallLogsCursorLambda(
                        this
                )
        );
    }

    /**
     * The constructor class of QueryCloudBackupCallLogsLambda,
     * used to instantiate a query object with a helper, file ID, and cloud backup client ID
     */
    public QueryCloudBackupCallLogsLambda(
            CallLogsStore callLogsDbHelper,
            long fileId,
            long cloudClientId
    ) {

        super( 1 );

        this.helper = callLogsDbHelper;

        this.fileId = fileId;

        this.cloudClientId = cloudClientId;
    }

}
