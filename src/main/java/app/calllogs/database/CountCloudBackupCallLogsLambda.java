package app.calllogs.database;

import android.database.sqlite.SQLiteDatabase;

import l2.b.a.a.d;

import java.util.regex.Pattern;

import unnamed.ScalarParsers;

/**
 * Counts the CloudBackupFileCallLogs rows of one file for one client. When no rows match, the
 * result is 0.
 */
public final class CountCloudBackupCallLogsLambda extends j2.p.b.k implements j2.p.a.l {

    /**
     * The associated ID of the file of call logs
     */
    public final long fileId;

    /**
     * The cloud backup client ID
     */
    public final long cloudClientId;

    @Override
    /**
     * @param input The SQLite database to count the entries in
     * @return the number of matching cloud backup call logs
     */
    public Object c(
            Object input
    ) {

        SQLiteDatabase database = (
                SQLiteDatabase) input;

        j2.p.b.j.e(
                database,
                "$receiver"
        );

        Pattern sPattern = d.a_3;

        j2.p.b.j.f(
                database, "receiver$0"
        );

        j2.p.b.j.f(
                "CloudBackupFileCallLogs",
                "tableName"
        );

        l2.b.a.a.a count = new l2.b.a.a.a(
                database,
                "CloudBackupFileCallLogs"
        );

        // Only count(*) is selected, so the query yields one row with one numeric column.
        count.a(
                "count(*)"
        );

        count.e(
                "fileid == {fileId} AND CloudBackupClientidPK == {cloudClientId}", new j2.d[]{
                        new j2.d(
                                "fileId", fileId
                        ), new j2.d(
                                "cloudClientId", cloudClientId
                        )
                }
        );

        // intValue narrows the parsed number, so a count above Integer.MAX_VALUE would wrap.
        return ( (Number) count.b(
                ScalarParsers.numberParser
        ) ).intValue();
    }

    /**
     * The constructor of the CountCloudBackupCallLogsLambda class,
     * used to create a new instance of the class with file ID, and cloud backup client ID
     */
    public CountCloudBackupCallLogsLambda(
            long fileId,
            long cloudClientId
    ) {

        super( 1 );

        this.fileId = fileId;

        this.cloudClientId = cloudClientId;
    }
}
