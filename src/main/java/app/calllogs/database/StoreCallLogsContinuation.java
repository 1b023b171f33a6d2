/*
 * Lets a suspended insertCallLogs call resume. invokeSuspend records the resumed value in result,
 * sets the top bit of label, and calls insertCallLogs again with this object as its continuation
 * and null, zero and false for the other arguments.
 */
package app.calllogs.database;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.syrirel.allinonebackup.calllogscore.data.datasources.localdatasources.databasesource.CallLogsDatabaseHelper",
        f = "CallLogsDatabaseHelper.kt",
        l = 92,
        m = "storeCallLogsInDb"
)
public final class StoreCallLogsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CallLogsStore helper;

    public int label;
    public Object result;

    @Override
    /**
     * Stores the result, marks the continuation as resumed and calls insertCallLogs again
     */
    public final Object invokeSuspend(
            Object result
    ) {

        this.result = result;

        // Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so a label of 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;

        return this.helper.insertCallLogs(
                null, 0,
                null, false, this
        );
    }

    public StoreCallLogsContinuation(
            CallLogsStore callLogsDbHelper,
            kotlin.coroutines.Continuation completion
    ) {

        super( completion );

        this.helper =
                callLogsDbHelper;
    }

}
