package app.calllogs.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Clears one file's rows through CallLogsStore.deleteRows, with preserved choosing which set is
 * cleared. Anything deleteRows returns is dropped.
 */
public final class ClearCallLogsLambda extends j2.p.b.k implements j2.p.a.l {

    public final CallLogsStore helper;

    /**
     * The file ID associated with the call logs to be cleared
     */
    public final long fileId;

    /**
     * Whether the preserved call logs are the ones to clear
     */
    public final boolean preserved;

    @Override
    public Object c( Object obj ) {
        j2.p.b.j.e( (SQLiteDatabase) obj, "$receiver" );
        this.helper.deleteRows( this.fileId, this.preserved, (SQLiteDatabase) obj );
        return j2.j.a;
    }

    public ClearCallLogsLambda( CallLogsStore callLogsHelper, long fileId, boolean preserved ) {
        super( 1 );

        this.helper = callLogsHelper;

        this.fileId = fileId;

        this.preserved = preserved;
    }
}
