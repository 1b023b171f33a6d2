package app.calllog.data.xmlparse;

import app.backup.BackupFileInfo;
import app.calllog.model.CallLogEntry;

import kotlin.jvm.internal.Intrinsics;

import java.io.StringWriter;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes one call-log backup as a complete XML document. The element names and their order form
 * the file format, so changing either changes what readers of the file see.
 */
@DebugMetadata(c = "com.syrirel.allinonebackup.calllogscore.data.datasources.localdatasources.externalstoragesource.Utils$Companion$createXmlString$2", f = "Utils.kt", l = {}, m = "invokeSuspend")
/* compiled from: Utils.kt */
public final class CreateXmlStringBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $backupTimestamp;
    public final String $createTimestamp;
    public final BackupFileInfo $fileInfo;
    public final String $importTimestamp;
    public final List $list;
    // The serializer and writer are passed in as shared references, so their lifetime belongs to
    // the code that creates this block.
    public final Ref.ObjectRef $parser;
    public final Ref.ObjectRef $writer;

    public CreateXmlStringBlock(Ref.ObjectRef parser, Ref.ObjectRef writer, BackupFileInfo backupFileInfo, String backupTimestamp, String createTimestamp, String importTimestamp, List list, Continuation completion) {
        super(2, completion);
        this.$parser = parser;
        this.$writer = writer;
        this.$fileInfo = backupFileInfo;
        this.$backupTimestamp = backupTimestamp;
        this.$createTimestamp = createTimestamp;
        this.$importTimestamp = importTimestamp;
        this.$list = list;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each invocation gets a fresh instance with the same captured inputs.
        return (Continuation<Unit>) (Continuation) new CreateXmlStringBlock(this.$parser, this.$writer, this.$fileInfo, this.$backupTimestamp, this.$createTimestamp, this.$importTimestamp, this.$list, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CreateXmlStringBlock) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The whole document is written in one pass. A failure part way through leaves the writer
        // holding a partial document that is never returned.
        try {
            kotlin.ResultKt.throwOnFailure(result);
            ((XmlSerializer) this.$parser.element).setOutput((StringWriter) this.$writer.element);
            ((XmlSerializer) this.$parser.element).startDocument("UTF-8", Boolean.TRUE);
            ((XmlSerializer) this.$parser.element).startTag("", "AllInOneBackup");
            ((XmlSerializer) this.$parser.element).startTag("", "Type");
            ((XmlSerializer) this.$parser.element).text("CallType");
            ((XmlSerializer) this.$parser.element).endTag("", "Type");
            ((XmlSerializer) this.$parser.element).startTag("", "File");
            ((XmlSerializer) this.$parser.element).startTag("", "Platform");
            ((XmlSerializer) this.$parser.element).text(this.$fileInfo.platform);
            ((XmlSerializer) this.$parser.element).endTag("", "Platform");
            ((XmlSerializer) this.$parser.element).startTag("", "PlatformVersionName");
            ((XmlSerializer) this.$parser.element).text(this.$fileInfo.platformVersionName);
            ((XmlSerializer) this.$parser.element).endTag("", "PlatformVersionName");
            ((XmlSerializer) this.$parser.element).startTag("", "PlatformVersionCode");
            ((XmlSerializer) this.$parser.element).text(this.$fileInfo.platformVersionCode);
            ((XmlSerializer) this.$parser.element).endTag("", "PlatformVersionCode");
            ((XmlSerializer) this.$parser.element).startTag("", "ApplicationName");
            ((XmlSerializer) this.$parser.element).text(this.$fileInfo.applicationName);
            ((XmlSerializer) this.$parser.element).endTag("", "ApplicationName");
            ((XmlSerializer) this.$parser.element).startTag("", "ApplicationVersionName");
            ((XmlSerializer) this.$parser.element).text(this.$fileInfo.applicationVersionName);
            ((XmlSerializer) this.$parser.element).endTag("", "ApplicationVersionName");
            ((XmlSerializer) this.$parser.element).startTag("", "ApplicationVersionCode");
            ((XmlSerializer) this.$parser.element).text(this.$fileInfo.applicationVersionCode);
            ((XmlSerializer) this.$parser.element).endTag("", "ApplicationVersionCode");
            ((XmlSerializer) this.$parser.element).startTag("", "BackupTimestamp");
            ((XmlSerializer) this.$parser.element).text(this.$backupTimestamp);
            ((XmlSerializer) this.$parser.element).endTag("", "BackupTimestamp");
            ((XmlSerializer) this.$parser.element).startTag("", "CreateTimestamp");
            ((XmlSerializer) this.$parser.element).text(this.$createTimestamp);
            ((XmlSerializer) this.$parser.element).endTag("", "CreateTimestamp");
            ((XmlSerializer) this.$parser.element).startTag("", "ImportTimeStamp");
            // The tag is spelled with a capital S, unlike BackupTimestamp and CreateTimestamp. A
            // null import time produces an empty element, so the element is always present.
            XmlSerializer xmlSerializer = (XmlSerializer) this.$parser.element;
            String importTimestamp = this.$importTimestamp;
            if (importTimestamp == null) {
                importTimestamp = "";
            }
            xmlSerializer.text(importTimestamp);
            ((XmlSerializer) this.$parser.element).endTag("", "ImportTimeStamp");
            ((XmlSerializer) this.$parser.element).startTag("", "Data");
            // Each entry becomes one Datum whose children always follow the order ID, IsRead,
            // Name, PhoneNumber, CallType, Timestamp, Duration. An empty list yields an empty Data
            // element.
            List<CallLogEntry> $this$forEach$iv = this.$list;
            for (CallLogEntry it : $this$forEach$iv) {
                ((XmlSerializer) this.$parser.element).startTag("", "Datum");
                ((XmlSerializer) this.$parser.element).startTag("", "ID");
                ((XmlSerializer) this.$parser.element).text(it.id);
                ((XmlSerializer) this.$parser.element).endTag("", "ID");
                ((XmlSerializer) this.$parser.element).startTag("", "IsRead");
                // A null read flag is written as empty text, so the IsRead element is never left
                // out.
                XmlSerializer xmlSerializer2 = (XmlSerializer) this.$parser.element;
                String isRead = it.isRead;
                if (isRead == null) {
                    isRead = "";
                }
                xmlSerializer2.text(isRead);
                ((XmlSerializer) this.$parser.element).endTag("", "IsRead");
                ((XmlSerializer) this.$parser.element).startTag("", "Name");
                // Entries with no contact name still get a Name element, holding empty text.
                XmlSerializer xmlSerializer3 = (XmlSerializer) this.$parser.element;
                String contactName = it.contactName;
                if (contactName == null) {
                    contactName = "";
                }
                xmlSerializer3.text(contactName);
                ((XmlSerializer) this.$parser.element).endTag("", "Name");
                ((XmlSerializer) this.$parser.element).startTag("", "PhoneNumber");
                ((XmlSerializer) this.$parser.element).text(it.phoneNumber);
                ((XmlSerializer) this.$parser.element).endTag("", "PhoneNumber");
                ((XmlSerializer) this.$parser.element).startTag("", "CallType");
                ((XmlSerializer) this.$parser.element).text(it.callType);
                ((XmlSerializer) this.$parser.element).endTag("", "CallType");
                ((XmlSerializer) this.$parser.element).startTag("", "Timestamp");
                ((XmlSerializer) this.$parser.element).text(it.dateTime);
                ((XmlSerializer) this.$parser.element).endTag("", "Timestamp");
                ((XmlSerializer) this.$parser.element).startTag("", "Duration");
                ((XmlSerializer) this.$parser.element).text(it.duration);
                ((XmlSerializer) this.$parser.element).endTag("", "Duration");
                ((XmlSerializer) this.$parser.element).endTag("", "Datum");
            }
            ((XmlSerializer) this.$parser.element).endTag("", "Data");
            ((XmlSerializer) this.$parser.element).endTag("", "File");
            ((XmlSerializer) this.$parser.element).endTag("", "AllInOneBackup");
            ((XmlSerializer) this.$parser.element).endDocument();
            // The writer holds everything written to it since it was created. A reused writer
            // would return earlier output in front of this document.
            String stringWriter = ((StringWriter) this.$writer.element).toString();
            Intrinsics.checkNotNullExpressionValue(stringWriter, "writer.toString()");
            return stringWriter;
        } catch (Throwable thrown) {
            // The exception is rethrown unwrapped, so callers receive the serializer's original
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the serializer's checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
