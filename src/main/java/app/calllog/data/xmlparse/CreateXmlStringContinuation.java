/*
 * Keeps the paused state of CallLogsXmlConverter.serializeCallLogs: label marks the resume point
 * and result holds the value delivered on resume. invokeSuspend stores that value, sets label's
 * top bit to flag a resume, and calls serializeCallLogs again with this object as its
 * continuation.
 */
package app.calllog.data.xmlparse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.syrirel.allinonebackup.calllogscore.data.datasources.localdatasources.externalstoragesource.Utils$Companion", f = "Utils.kt", l = {60}, m = "createXmlString")
public final class CreateXmlStringContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CallLogsXmlConverter converter;

    public CreateXmlStringContinuation(CallLogsXmlConverter converter, Continuation completion) {
        super(completion);
        this.converter = converter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.converter.serializeCallLogs(null, null, null, null, null, this);
    }
}
