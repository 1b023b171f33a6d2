package app.calllogs.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Clears one file's rows through CallLogsStore.deleteRows, with preserved choosing which set is
 * cleared. Anything deleteRows returns is dropped.
 */
public final class ClearCallLogsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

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
    public Object invoke( Object input ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( input, "$receiver" );
        this.helper.deleteRows( this.fileId, this.preserved, (SQLiteDatabase) input );
        return kotlin.Unit.INSTANCE;
    }

    public ClearCallLogsLambda( CallLogsStore callLogsHelper, long fileId, boolean preserved ) {
        super( 1 );

        this.helper = callLogsHelper;

        this.fileId = fileId;

        this.preserved = preserved;
    }
}
