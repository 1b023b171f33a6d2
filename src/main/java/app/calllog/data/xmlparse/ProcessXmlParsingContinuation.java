/*
 * Carries CallLogsXmlConverter.parseCallLogs across a suspension: invokeSuspend saves the resumed
 * value, sets label's top bit to flag a resume, and calls parseCallLogs again with this object as
 * its continuation.
 */
package app.calllog.data.xmlparse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.syrirel.allinonebackup.calllogscore.data.datasources.localdatasources.externalstoragesource.Utils$Companion", f = "Utils.kt", l = {141}, m = "processXmlParsing")
public final class ProcessXmlParsingContinuation extends ContinuationImpl {
    // Not read or written by this class itself.
    public Object savedLocal;
    public int label;
    public Object result;
    public final CallLogsXmlConverter converter;

    public ProcessXmlParsingContinuation(CallLogsXmlConverter converter, Continuation completion) {
        super(completion);
        this.converter = converter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.converter.parseCallLogs(null, this);
    }
}
