/*
 * Saves the suspended state of CallLogRestorer.restoreIndividually across its suspension: six
 * object slots, an int slot, a boolean slot, the resume label and the incoming result.
 * invokeSuspend keeps the resumed value, sets label's top bit to flag the call as a resume, and
 * invokes restoreIndividually again with itself as the continuation.
 */
package app.backup.calllog;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.syrirel.allinonebackup.calllogscore.data.datasources.localdatasources.devicesource.DeviceCallLogsAccessHelperCursorImplementation", f = "DeviceCallLogsAccessHelperCursorImplementation.kt", l = {107}, m = "restoreIndividually")
public final class RestoreIndividuallyContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public int I$0;
    public boolean Z$0;
    public int label;
    public Object result;
    public final CallLogRestorer restorer;

    public RestoreIndividuallyContinuation(CallLogRestorer restorer, Continuation completion) {
        super(completion);
        this.restorer = restorer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.restorer.restoreIndividually(null, false, null, this);
    }
}
