/*
 * Stores the paused state of CallLogRestorer.restore: three object slots, a boolean slot, the
 * resume label and the last result. invokeSuspend records the value it is resumed with, sets
 * label's top bit to mark a resume, and calls restore again, passing itself as the continuation.
 */
package app.backup.calllog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.syrirel.allinonebackup.calllogscore.data.datasources.localdatasources.devicesource.DeviceCallLogsAccessHelperCursorImplementation", f = "DeviceCallLogsAccessHelperCursorImplementation.kt", l = {70, 76, 86}, m = "restoreCallLogs")
public final class RestoreCallLogsContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public boolean L$3;
    public int label;
    public Object result;
    public final CallLogRestorer restorer;

    public RestoreCallLogsContinuation(CallLogRestorer restorer, Continuation completion) {
        super(completion);
        this.restorer = restorer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.restorer.restore(null, false, null, this);
    }
}
