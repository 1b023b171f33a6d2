/*
 * Holds the paused state of CallLogRestorer.restoreInBatches, with ten object slots, two int slots
 * and one boolean slot for its state. Resuming saves the incoming result, sets label's top bit as
 * a resume flag, and re-enters restoreInBatches with this object as its continuation, so the state
 * comes from these fields.
 */
package app.backup.calllog;

import com.syrirel.allinonebackup.core.exception.DeviceException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.syrirel.allinonebackup.calllogscore.data.datasources.localdatasources.devicesource.DeviceCallLogsAccessHelperCursorImplementation", f = "DeviceCallLogsAccessHelperCursorImplementation.kt", l = {172}, m = "restoreInBatches")
public final class RestoreInBatchesContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public Object L$9;
    public int I$0;
    public int I$1;
    public boolean Z$0;
    public int label;
    public Object result;
    public final CallLogRestorer restorer;

    public RestoreInBatchesContinuation(CallLogRestorer restorer, Continuation completion) {
        super(completion);
        this.restorer = restorer;
    }

    @Override
    public final Object invokeSuspend(Object result) throws DeviceException {
        this.result = result;
        // The top bit is set on every resume, whatever label held before.
        this.label |= 0x80000000;
        return this.restorer.restoreInBatches(null, null, false, null, this);
    }
}
