/*
 * Keeps the suspended state of CallLogRestorer.isDuplicate: label records where that method paused
 * and result holds the value it is resumed with. Resuming stores the value, flags label, and
 * re-enters isDuplicate with this object as its continuation.
 */
package app.backup.calllog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.syrirel.allinonebackup.calllogscore.data.datasources.localdatasources.devicesource.DeviceCallLogsAccessHelperCursorImplementation", f = "DeviceCallLogsAccessHelperCursorImplementation.kt", l = {329, 359}, m = "doesCallLogExistAlready")
public final class DoesCallLogExistContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CallLogRestorer restorer;

    public DoesCallLogExistContinuation(CallLogRestorer restorer, Continuation completion) {
        super(completion);
        this.restorer = restorer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resume of the paused frame rather than a fresh call.
        this.label |= 0x80000000;
        return this.restorer.isDuplicate(null, this);
    }
}
