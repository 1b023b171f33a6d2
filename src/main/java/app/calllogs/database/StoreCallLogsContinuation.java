package app.calllogs.database;

@j2.n.o.a.e(
        c = "com.syrirel.allinonebackup.calllogscore.data.datasources.localdatasources.databasesource.CallLogsDatabaseHelper",
        f = "CallLogsDatabaseHelper.kt",
        l = 92,
        m = "storeCallLogsInDb"
)
public final class StoreCallLogsContinuation extends j2.n.o.a.c {
    public final CallLogsStore helper;

    public int label;
    public Object result;

    @Override
    /**
     * Stores the result, marks the continuation as resumed and calls insertCallLogs again
     */
    public final Object h(
            Object result
    ) {

        this.result = result;

        // Only the sign bit is set, so the lower bits of label keep the step.
        this.label |= Integer.MIN_VALUE;

        return this.helper.insertCallLogs(
                null, 0,
                null, false, this
        );
    }

    public StoreCallLogsContinuation(
            CallLogsStore callLogsDbHelper,
            j2.n.e completion
    ) {

        super( completion );

        this.helper =
                callLogsDbHelper;
    }

}
