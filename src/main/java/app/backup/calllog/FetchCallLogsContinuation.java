/*
 * Carries the paused state of CallLogRestorer.fetchCallLogs across its suspension point. The three
 * L$ slots, label and result persist between calls, and invokeSuspend saves the resumed value
 * before calling fetchCallLogs again with this object, whose fields carry the state across the
 * suspension.
 */
package app.backup.calllog;

import com.syrirel.allinonebackup.core.exception.DeviceException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.syrirel.allinonebackup.calllogscore.data.datasources.localdatasources.devicesource.DeviceCallLogsAccessHelperCursorImplementation", f = "DeviceCallLogsAccessHelperCursorImplementation.kt", l = {403}, m = "fetchCallLogs")
public final class FetchCallLogsContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final CallLogRestorer restorer;

    public FetchCallLogsContinuation(CallLogRestorer restorer, Continuation completion) {
        super(completion);
        this.restorer = restorer;
    }

    @Override
    public final Object invokeSuspend(Object result) throws DeviceException {
        this.result = result;
        // Setting the top bit before re-entry marks this call as a resume rather than a fresh
        // call.
        this.label |= 0x80000000;
        return this.restorer.fetchCallLogs(null, this);
    }
}
