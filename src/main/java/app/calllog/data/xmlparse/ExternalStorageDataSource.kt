/*
 * Stores backup files in CallLogsBackups under the app's external files directory, falling back to
 * internal storage when getExternalFilesDir returns null. It also parses their XML back into
 * CallLogEntry lists. writeBackupFile creates the file through AppSingletons and writes it on the
 * IO dispatcher. readCallLogs reads the file's text and hands it to the pull parser.
 */
package app.calllog.data.xmlparse

import android.content.Context
import android.util.Xml
import app.backup.AppSingletons
import app.backup.WriteFileSuspend
import app.calllog.model.CallLogEntry
import java.io.File
import java.io.StringReader
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Backup files in the app's backup folder: writes them and reads their call logs back. */
class ExternalStorageDataSource(private val context: Context) {

    /**
     * The folder is recomputed on every read, so it follows whichever storage is available at that
     * moment.
     */
    val backupFolder: String
        get() = File(context.getExternalFilesDir(null) ?: context.filesDir, "CallLogsBackups").path

    /** Writes [xml] as [fileName] in the backup folder, replacing a file of that name. */
    suspend fun writeBackupFile(fileName: String, xml: String): File {
        val file = Ref.ObjectRef<File>()
        file.element = AppSingletons.instance.createBackupFile(fileName, backupFolder, false)
        withContext(Dispatchers.IO) {
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> WriteFileSuspend(file, xml, null).invoke(this, continuation) }
        }
        return file.element
    }

    suspend fun readCallLogs(path: String): List<CallLogEntry> = parseCallLogs(AppSingletons.instance.readFileText(path))

    suspend fun parseCallLogs(xml: String): List<CallLogEntry> {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(xml))
        return XmlParsingUtils.companion.parseCallLogs(parser).callLogs
    }
}
