package app.calllog.data.xmlparse

import android.util.Xml
import app.calllog.model.CallLogEntry
import app.backup.BackupFileInfo
import app.core.data.xml.XmlFileWithCallLogsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import java.io.StringWriter

class CallLogsXmlConverter() {

    //Function to serialise call logs list into String xml
    suspend fun serializeCallLogs(
        list: List<CallLogEntry>,
        filePath: String,
        fileVersion: String,
        fileGenerationDate: String,
        backupFileinfo: BackupFileInfo
    ): String {
        // The serializer and writer are created on the calling thread but written only inside the
        // IO block.
        val xmlSerializer = Xml.newSerializer()

        val writer = StringWriter()
        return try {
            withContext(Dispatchers.IO) {
                CreateXmlStringBlock(
                    xmlSerializer,
                    writer,
                    backupFileinfo,
                    filePath,
                    fileVersion,
                    fileGenerationDate,
                    list
                ).invoke()
            }

        } catch (exception: Exception) {
            // Every failure, including coroutine cancellation, is rethrown wrapped in a
            // RuntimeException.
            throw RuntimeException(exception)
        }
    }

    //Function to parse String xml into Call logs list
    suspend fun parseCallLogs(parser: XmlPullParser): XmlFileWithCallLogsModel<CallLogEntry> {
        // withContext returns only after its block completes, so this is assigned before the
        // return. A parser exception propagates before the return is reached.
        lateinit var xmlFileWithCallLogsModel: XmlFileWithCallLogsModel<CallLogEntry>
        // This is the parser's current event when the call is made.
        var eventType: Int = parser.eventType
        withContext(Dispatchers.IO) {
            xmlFileWithCallLogsModel = XmlCallLogParser(parser, eventType).invoke()
        }

        return xmlFileWithCallLogsModel
    }


}
