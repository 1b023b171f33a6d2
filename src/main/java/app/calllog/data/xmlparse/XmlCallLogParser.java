/*
 * Turns a call-log XML document, read event by event from a pull parser, into an
 * XmlFileWithCallLogsModel, as a coroutine body whose working state lives in Ref holders shared
 * with the caller. Starting from the event in eventType, the loop handles each event and advances
 * until END_DOCUMENT. A File start tag creates the model and metadata, Data creates the empty
 * entry list, each Datum start opens a CallLogDraft that child tags fill, and the Datum end tag
 * turns it into a CallLogEntry appended to the list. The caller reads the model back from its Ref
 * afterwards.
 */
package app.calllog.data.xmlparse;

import app.calllog.model.CallLogDraft;
import app.calllog.model.CallLogEntry;
import app.core.data.xml.XmlFileMetadata;
import app.core.data.xml.XmlFileWithCallLogsModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

@DebugMetadata(c = "com.syrirel.allinonebackup.calllogscore.data.datasources.localdatasources.externalstoragesource.Utils$Companion$processXmlParsing$2", f = "Utils.kt", l = {}, m = "invokeSuspend")
public final class XmlCallLogParser extends SuspendLambda implements Function2<Object, Object, Object> {
    // The loop starts from whatever event this holds and writes each next() result back, so after
    // a normal return it holds END_DOCUMENT.
    public final Ref.IntRef eventType;
    // Must already be positioned on input; the loop only reads names and text from it and advances
    // it.
    public final XmlPullParser parser;
    // Null until a File start tag runs, so metadata tags, Data or a Datum end tag seen earlier
    // fail with a NullPointerException.
    public final Ref.ObjectRef xmlFileWithCallLogsModel;
    // Holds the draft between a Datum start and end tag and is null outside one, which makes most
    // per-call tags found outside a Datum skip their text.
    public final Ref.ObjectRef currentDatum;
    public final Ref.ObjectRef callLog;

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure part way leaves the Ref holders with whatever was parsed so far, including a
        // half-filled draft.
        try {
            // Rethrows at once if the coroutine was resumed with a failure, before any event is
            // read.
            kotlin.ResultKt.throwOnFailure(result);
            // nextText inside the switch leaves the parser on that element's END_TAG, so the
            // next() at the bottom steps past it and the END_TAG branch never sees field elements.
            while (eventType.element != XmlPullParser.END_DOCUMENT) {
                int event = eventType.element;
                if (event == XmlPullParser.START_TAG) {
                    String xmlElementTag = parser.getName();
                    Intrinsics.checkNotNullExpressionValue(xmlElementTag, "parser.name");
                    // Matching is exact and case-sensitive; any other tag falls through to default
                    // and is ignored, though its children are still visited.
                    switch (xmlElementTag) {
                        // Metadata tags need not be inside a Datum; they write straight into the
                        // model's metadata.
                        case "CreateTimestamp": {
                            XmlFileMetadata metadata = ((XmlFileWithCallLogsModel) xmlFileWithCallLogsModel.element).getMetadata();
                            String nextText = parser.nextText();
                            Intrinsics.checkNotNullExpressionValue(nextText, "parser.nextText()");
                            Objects.requireNonNull(metadata);
                            Intrinsics.checkNotNullParameter(nextText, "<set-?>");
                            metadata.createTimestamp = nextText;
                            break;
                        }
                        // Per-call tags outside a Datum leave their text unread; the loop's next()
                        // then walks through it as ordinary TEXT and END_TAG events.
                        case "PhoneNumber": {
                            Object datum = currentDatum.element;
                            if (datum != null) {
                                String nextText = parser.nextText();
                                Intrinsics.checkNotNullExpressionValue(nextText, "parser.nextText()");
                                Intrinsics.checkNotNullParameter(nextText, "<set-?>");
                                ((CallLogDraft) datum).phoneNumber = nextText;
                            }
                            break;
                        }
                        // A Datum start replaces any draft still open, so an earlier draft not yet
                        // closed by its end tag is discarded.
                        case "Datum":
                            currentDatum.element = new CallLogDraft();
                            break;
                        case "Duration": {
                            Object datum = currentDatum.element;
                            if (datum != null) {
                                String nextText = parser.nextText();
                                Intrinsics.checkNotNullExpressionValue(nextText, "parser.nextText()");
                                Intrinsics.checkNotNullParameter(nextText, "<set-?>");
                                ((CallLogDraft) datum).duration = nextText;
                            }
                            break;
                        }
                        case "BackupTimestamp": {
                            XmlFileMetadata metadata = ((XmlFileWithCallLogsModel) xmlFileWithCallLogsModel.element).getMetadata();
                            String nextText = parser.nextText();
                            Intrinsics.checkNotNullExpressionValue(nextText, "parser.nextText()");
                            Objects.requireNonNull(metadata);
                            Intrinsics.checkNotNullParameter(nextText, "<set-?>");
                            metadata.backupTimestamp = nextText;
                            break;
                        }
                        case "ID": {
                            Object datum = currentDatum.element;
                            if (datum != null) {
                                String nextText = parser.nextText();
                                Intrinsics.checkNotNullExpressionValue(nextText, "parser.nextText()");
                                Intrinsics.checkNotNullParameter(nextText, "<set-?>");
                                ((CallLogDraft) datum).id = nextText;
                            }
                            break;
                        }
                        // Name and IsRead, unlike the other per-call tags, always consume their
                        // text, and leave the draft's field as it was when the text is empty or
                        // only whitespace, for example "  ".
                        case "Name": {
                            String nextText = parser.nextText();
                            if (!(nextText == null || StringsKt.isBlank(nextText))) {
                                Object datum = currentDatum.element;
                                if (datum != null) {
                                    ((CallLogDraft) datum).contactName = nextText;
                                }
                            }
                            break;
                        }
                        // Installs a new empty list, so a second Data element discards entries
                        // already collected; it must come after File and before the first Datum
                        // end.
                        case "Data": {
                            XmlFileWithCallLogsModel model = (XmlFileWithCallLogsModel) xmlFileWithCallLogsModel.element;
                            ArrayList callLogs = new ArrayList();
                            Intrinsics.checkNotNullParameter(callLogs, "<set-?>");
                            model.callLogs = callLogs;
                            break;
                        }
                        case "CallType": {
                            Object datum = currentDatum.element;
                            if (datum != null) {
                                String nextText = parser.nextText();
                                Intrinsics.checkNotNullExpressionValue(nextText, "parser.nextText()");
                                Intrinsics.checkNotNullParameter(nextText, "<set-?>");
                                ((CallLogDraft) datum).callType = nextText;
                            }
                            break;
                        }
                        case "IsRead": {
                            String nextText = parser.nextText();
                            if (!(nextText == null || StringsKt.isBlank(nextText))) {
                                Object datum = currentDatum.element;
                                if (datum != null) {
                                    ((CallLogDraft) datum).isRead = nextText;
                                }
                            }
                            break;
                        }
                        // Creates the model and its metadata; a repeated File element starts over
                        // with a new model, dropping the earlier one.
                        case "File": {
                            XmlFileWithCallLogsModel model = new XmlFileWithCallLogsModel();
                            xmlFileWithCallLogsModel.element = model;
                            XmlFileMetadata metadata = new XmlFileMetadata();
                            Intrinsics.checkNotNullParameter(metadata, "<set-?>");
                            model.metadata = metadata;
                            break;
                        }
                        case "Timestamp": {
                            Object datum = currentDatum.element;
                            if (datum != null) {
                                String nextText = parser.nextText();
                                Intrinsics.checkNotNullExpressionValue(nextText, "parser.nextText()");
                                Intrinsics.checkNotNullParameter(nextText, "<set-?>");
                                ((CallLogDraft) datum).timestamp = nextText;
                            }
                            break;
                        }
                        // The tag is spelled ImportTimeStamp with a capital S, unlike
                        // CreateTimestamp and BackupTimestamp, and only that exact spelling
                        // matches.
                        case "ImportTimeStamp": {
                            XmlFileMetadata metadata = ((XmlFileWithCallLogsModel) xmlFileWithCallLogsModel.element).getMetadata();
                            String nextText = parser.nextText();
                            Intrinsics.checkNotNullExpressionValue(nextText, "parser.nextText()");
                            Objects.requireNonNull(metadata);
                            Intrinsics.checkNotNullParameter(nextText, "<set-?>");
                            metadata.importTimestamp = nextText;
                            break;
                        }
                        default:
                            break;
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    String xmlElementTag = parser.getName();
                    Intrinsics.checkNotNullExpressionValue(xmlElementTag, "parser.name");
                    if (Intrinsics.areEqual(xmlElementTag, "Datum")) {
                        Object datum = currentDatum.element;
                        if (datum != null) {
                            // digits-only, lower-cased copy of the number used for searching
                            Pattern pattern = Pattern.compile("[^0-9]");
                            // For a phone number "(555) 123-4567" this yields "5551234567"; a
                            // number with no digits yields an empty string, which create then
                            // recomputes to the same empty value.
                            String phoneNumberSearchable = pattern.matcher(((CallLogDraft) datum).phoneNumber).replaceAll("").toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(phoneNumberSearchable, "(this as java.lang.String).toLowerCase()");
                            // Arguments follow create's order and the draft's timestamp becomes
                            // the entry's dateTime; create rejects a null id, phone number, call
                            // type, timestamp or duration.
                            callLog.element = CallLogEntry.create(((CallLogDraft) datum).id, ((CallLogDraft) datum).contactName, ((CallLogDraft) datum).isRead, ((CallLogDraft) datum).phoneNumber, phoneNumberSearchable, ((CallLogDraft) datum).callType, ((CallLogDraft) datum).timestamp, ((CallLogDraft) datum).duration);
                            // Clearing the draft before the append works because the entry is
                            // taken from callLog; afterwards per-call tags are ignored until the
                            // next Datum starts, apart from Name and IsRead consuming their text.
                            currentDatum.element = null;
                            ((XmlFileWithCallLogsModel) xmlFileWithCallLogsModel.element).getCallLogs().add((CallLogEntry) callLog.element);
                        }
                    } else {
                        Intrinsics.areEqual(xmlElementTag, "File");
                    }
                }
                eventType.element = parser.next();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // The arity 2 given to SuspendLambda matches Function2; the Ref holders are stored by
    // reference, so every copy made by create works on the same state.
    public XmlCallLogParser(Ref.IntRef eventTypeRef, XmlPullParser xmlPullParser, Ref.ObjectRef modelRef, Ref.ObjectRef datumRef, Ref.ObjectRef callLogRef, Continuation completion) {
        super(2, completion);
        eventType = eventTypeRef;
        parser = xmlPullParser;
        xmlFileWithCallLogsModel = modelRef;
        currentDatum = datumRef;
        callLog = callLogRef;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        XmlCallLogParser copy = (XmlCallLogParser) (Continuation<?>) create(value, (Continuation<?>) completion);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new XmlCallLogParser(eventType, parser, xmlFileWithCallLogsModel, currentDatum, callLog, completion);
    }

    // Lets the parser's checked exceptions pass through invokeSuspend unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the original Throwable is thrown;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
