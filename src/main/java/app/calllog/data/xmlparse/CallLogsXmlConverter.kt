/*
 * Turns a list of call log entries into an XML string, and reads an XML pull parser back into a
 * call log file model, both on the IO dispatcher. Each method hands its work to a block object
 * that is invoked directly with the current continuation, so the call may finish at once or
 * suspend. Inputs and outputs move through Ref holders that the block shares.
 */
package app.calllog.data.xmlparse

import android.util.Xml
import app.calllog.model.CallLogEntry
import app.backup.BackupFileInfo
import app.core.data.xml.XmlFileWithCallLogsModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import java.io.StringWriter
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlSerializer
import app.calllog.model.CallLogDraft

class CallLogsXmlConverter() {

    //Function to serialise call logs list into String xml
    suspend fun serializeCallLogs(
        list: List<CallLogEntry>,
        backupTimestamp: String,
        createTimestamp: String,
        importTimestamp: String,
        backupFileInfo: BackupFileInfo
    ): String {
        // The serializer and the StringWriter sit in holders so the block uses these same
        // instances and writes the whole document into that one writer.
        val xmlSerializer = Ref.ObjectRef<XmlSerializer>().apply { element = Xml.newSerializer() }

        val writer = Ref.ObjectRef<StringWriter>().apply { element = StringWriter() }
        return try {
            withContext(Dispatchers.IO) { suspendCoroutineUninterceptedOrReturn<String> { continuation ->
                CreateXmlStringBlock(
                    xmlSerializer,
                    writer,
                    backupFileInfo,
                    backupTimestamp,
                    createTimestamp,
                    importTimestamp,
                    list,
                    null
                ).invoke(this, continuation)
            } }

        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown as it is, so coroutine cancellation still sees it instead
            // of a wrapped RuntimeException.
            throw cancellation
        } catch (exception: Exception) {
            // Every other failure is rethrown wrapped in a
            // RuntimeException.
            throw RuntimeException(exception)
        }
    }

    //Function to parse String xml into Call logs list
    suspend fun parseCallLogs(parser: XmlPullParser): XmlFileWithCallLogsModel<CallLogEntry> {
        lateinit var xmlFileWithCallLogsModel: XmlFileWithCallLogsModel<CallLogEntry>
        // The parser's current event is read before switching threads and handed to the parser
        // block in a mutable int holder.
        var eventType: Int = parser.eventType
        withContext(Dispatchers.IO) {
            val model = Ref.ObjectRef<XmlFileWithCallLogsModel<CallLogEntry>>()
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> XmlCallLogParser(Ref.IntRef().apply { element = eventType }, parser, model, Ref.ObjectRef<CallLogDraft>(), Ref.ObjectRef<CallLogEntry>(), null).invoke(this, continuation) }
            // The block is expected to leave the parsed model in this holder, which is copied out
            // before the IO context ends.
            xmlFileWithCallLogsModel = model.element
        }

        return xmlFileWithCallLogsModel
    }


}
