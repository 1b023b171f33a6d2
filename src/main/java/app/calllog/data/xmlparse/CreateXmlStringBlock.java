/*
 * Serializes backup metadata and a list of CallLogEntry records into one XML string, inside a
 * suspendable block. The caller supplies the XmlSerializer and StringWriter through shared
 * Ref.ObjectRef holders, plus the file info, three timestamps and the entries; create copies the
 * block with a new completion and invoke runs that copy at once. invokeSuspend writes, in fixed
 * order, a root AllInOneBackup element holding a Type element and a File element; File carries the
 * platform and application fields, the three timestamps and a Data element with one Datum per
 * entry. It returns the writer's text once the document is ended, and rethrows any failure
 * unchanged.
 */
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

@DebugMetadata(c = "com.syrirel.allinonebackup.calllogscore.data.datasources.localdatasources.externalstoragesource.Utils$Companion$createXmlString$2", f = "Utils.kt", l = {}, m = "invokeSuspend")
public final class CreateXmlStringBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $backupTimestamp;
    public final String $createTimestamp;
    // Source of the six platform and application values written under File; each is passed to
    // text() as it is.
    public final BackupFileInfo $fileInfo;
    // May be null; it is then written as an empty ImportTimeStamp element.
    public final String $importTimestamp;
    // Raw list; each element must be a CallLogEntry, or the loop fails with ClassCastException.
    public final List $list;
    // Shared holder; its element must be an XmlSerializer when invokeSuspend runs, and every copy
    // made by create writes through the same one.
    public final Ref.ObjectRef $serializer;
    // Shared holder for the StringWriter that receives the output; copies share it, so a second
    // run would add to text already written.
    public final Ref.ObjectRef $writer;

    public CreateXmlStringBlock(Ref.ObjectRef serializer, Ref.ObjectRef writer, BackupFileInfo backupFileInfo, String backupTimestamp, String createTimestamp, String importTimestamp, List list, Continuation completion) {
        super(2, completion);
        this.$serializer = serializer;
        this.$writer = writer;
        this.$fileInfo = backupFileInfo;
        this.$backupTimestamp = backupTimestamp;
        this.$createTimestamp = createTimestamp;
        this.$importTimestamp = importTimestamp;
        this.$list = list;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A null completion throws here; the value argument is ignored.
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new CreateXmlStringBlock(this.$serializer, this.$writer, this.$fileInfo, this.$backupTimestamp, this.$createTimestamp, this.$importTimestamp, this.$list, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CreateXmlStringBlock) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed resume value is rethrown before any output. setOutput must precede
            // startDocument, which writes a UTF-8 declaration marked standalone; every tag below
            // uses the empty namespace, and the Type element always contains the text CallType.
            kotlin.ResultKt.throwOnFailure(result);
            ((XmlSerializer) this.$serializer.element).setOutput((StringWriter) this.$writer.element);
            ((XmlSerializer) this.$serializer.element).startDocument("UTF-8", Boolean.TRUE);
            ((XmlSerializer) this.$serializer.element).startTag("", "AllInOneBackup");
            ((XmlSerializer) this.$serializer.element).startTag("", "Type");
            ((XmlSerializer) this.$serializer.element).text("CallType");
            ((XmlSerializer) this.$serializer.element).endTag("", "Type");
            ((XmlSerializer) this.$serializer.element).startTag("", "File");
            ((XmlSerializer) this.$serializer.element).startTag("", "Platform");
            ((XmlSerializer) this.$serializer.element).text(this.$fileInfo.platform);
            ((XmlSerializer) this.$serializer.element).endTag("", "Platform");
            ((XmlSerializer) this.$serializer.element).startTag("", "PlatformVersionName");
            ((XmlSerializer) this.$serializer.element).text(this.$fileInfo.platformVersionName);
            ((XmlSerializer) this.$serializer.element).endTag("", "PlatformVersionName");
            ((XmlSerializer) this.$serializer.element).startTag("", "PlatformVersionCode");
            ((XmlSerializer) this.$serializer.element).text(this.$fileInfo.platformVersionCode);
            ((XmlSerializer) this.$serializer.element).endTag("", "PlatformVersionCode");
            ((XmlSerializer) this.$serializer.element).startTag("", "ApplicationName");
            ((XmlSerializer) this.$serializer.element).text(this.$fileInfo.applicationName);
            ((XmlSerializer) this.$serializer.element).endTag("", "ApplicationName");
            ((XmlSerializer) this.$serializer.element).startTag("", "ApplicationVersionName");
            ((XmlSerializer) this.$serializer.element).text(this.$fileInfo.applicationVersionName);
            ((XmlSerializer) this.$serializer.element).endTag("", "ApplicationVersionName");
            ((XmlSerializer) this.$serializer.element).startTag("", "ApplicationVersionCode");
            ((XmlSerializer) this.$serializer.element).text(this.$fileInfo.applicationVersionCode);
            ((XmlSerializer) this.$serializer.element).endTag("", "ApplicationVersionCode");
            ((XmlSerializer) this.$serializer.element).startTag("", "BackupTimestamp");
            ((XmlSerializer) this.$serializer.element).text(this.$backupTimestamp);
            ((XmlSerializer) this.$serializer.element).endTag("", "BackupTimestamp");
            ((XmlSerializer) this.$serializer.element).startTag("", "CreateTimestamp");
            ((XmlSerializer) this.$serializer.element).text(this.$createTimestamp);
            ((XmlSerializer) this.$serializer.element).endTag("", "CreateTimestamp");
            ((XmlSerializer) this.$serializer.element).startTag("", "ImportTimeStamp");
            // Only this value, IsRead and Name get an empty-string fallback; the other fields go
            // to text() as they are. The tag's exact spelling, ImportTimeStamp, is part of the
            // output format.
            String importTimestamp = this.$importTimestamp;
            if (importTimestamp == null) {
                importTimestamp = "";
            }
            ((XmlSerializer) this.$serializer.element).text(importTimestamp);
            ((XmlSerializer) this.$serializer.element).endTag("", "ImportTimeStamp");
            ((XmlSerializer) this.$serializer.element).startTag("", "Data");
            // Entries are written in list order; an empty list still yields a Data element, just
            // with no Datum children.
            List<CallLogEntry> entries = this.$list;
            // Example: an entry with id "7", isRead null, contactName "Home", phoneNumber "555",
            // callType "1", dateTime "1000" and duration "30" becomes a Datum holding ID 7, an
            // empty IsRead, Name Home, PhoneNumber 555, CallType 1, Timestamp 1000 and Duration
            // 30.
            for (CallLogEntry entry : entries) {
                ((XmlSerializer) this.$serializer.element).startTag("", "Datum");
                ((XmlSerializer) this.$serializer.element).startTag("", "ID");
                ((XmlSerializer) this.$serializer.element).text(entry.id);
                ((XmlSerializer) this.$serializer.element).endTag("", "ID");
                ((XmlSerializer) this.$serializer.element).startTag("", "IsRead");
                String isRead = entry.isRead;
                if (isRead == null) {
                    isRead = "";
                }
                ((XmlSerializer) this.$serializer.element).text(isRead);
                ((XmlSerializer) this.$serializer.element).endTag("", "IsRead");
                ((XmlSerializer) this.$serializer.element).startTag("", "Name");
                String contactName = entry.contactName;
                if (contactName == null) {
                    contactName = "";
                }
                ((XmlSerializer) this.$serializer.element).text(contactName);
                ((XmlSerializer) this.$serializer.element).endTag("", "Name");
                ((XmlSerializer) this.$serializer.element).startTag("", "PhoneNumber");
                ((XmlSerializer) this.$serializer.element).text(entry.phoneNumber);
                ((XmlSerializer) this.$serializer.element).endTag("", "PhoneNumber");
                ((XmlSerializer) this.$serializer.element).startTag("", "CallType");
                ((XmlSerializer) this.$serializer.element).text(entry.callType);
                ((XmlSerializer) this.$serializer.element).endTag("", "CallType");
                ((XmlSerializer) this.$serializer.element).startTag("", "Timestamp");
                ((XmlSerializer) this.$serializer.element).text(entry.dateTime);
                ((XmlSerializer) this.$serializer.element).endTag("", "Timestamp");
                ((XmlSerializer) this.$serializer.element).startTag("", "Duration");
                ((XmlSerializer) this.$serializer.element).text(entry.duration);
                ((XmlSerializer) this.$serializer.element).endTag("", "Duration");
                ((XmlSerializer) this.$serializer.element).endTag("", "Datum");
            }
            ((XmlSerializer) this.$serializer.element).endTag("", "Data");
            ((XmlSerializer) this.$serializer.element).endTag("", "File");
            ((XmlSerializer) this.$serializer.element).endTag("", "AllInOneBackup");
            ((XmlSerializer) this.$serializer.element).endDocument();
            // Read only after endDocument, which closes any open tags and flushes the serializer;
            // reading earlier could miss buffered output.
            String xml = ((StringWriter) this.$writer.element).toString();
            Intrinsics.checkNotNullExpressionValue(xml, "writer.toString()");
            return xml;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, including checked ones such as an
            // IOException from the serializer; the throw keyword only marks the path as ending,
            // since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the serializer's checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so no ClassCastException occurs and the throwable
        // keeps its real type.
        throw (T) thrown;
    }
}
