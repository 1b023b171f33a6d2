/*
 * Stores call log entries in SQLite for backup files and cloud backups, running each database
 * operation inside a transaction on the helper from CallLogsDatabaseOpenHelper. Each operation
 * hands a lambda object to runInTransaction and casts the untyped result back. Rows live in
 * CallLogs or UnPreservedCallLogs depending on the preserved flag, and fromMap rebuilds an entry
 * from a row map.
 */
package app.calllogs.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.calllog.data.xmlparse.XmlParsingUtils
import app.calllog.model.CallLogEntry
import app.backup.BillingUtils
import app.core.data.local.dao.AbstractCallLogsDao
import app.common.database.BaseDatabaseOpenHelper
import com.syrirel.allinonebackup.core.exception.CacheException
import org.jetbrains.anko.db.delete

class CallLogsStore(private val context: Context) : AbstractCallLogsDao<CallLogEntry>(context) {
    override fun getDatabase(context: Context): BaseDatabaseOpenHelper {
        return CallLogsDatabaseOpenHelper.Companion.getInstance(context, this)
    }
    override suspend fun queryCallLogs(fileId: Long, analyzeType: Long): List<CallLogEntry> {
        return getDatabase(context).runInTransaction(QueryCallLogsLambda(this, fileId)) as List<CallLogEntry>
    }
    override suspend fun insertCallLogs(callLogFileId: Long?, callLogsCloudBackupFileId: Long, callLogs: List<CallLogEntry>, preserved: Boolean) {
        try {
            // The nine placeholders line up with the nine listed columns; the table name is put
            // into the text because it cannot be bound as a parameter.
            val insertSql = "INSERT INTO ${if (preserved) "CallLogs" else "UnPreservedCallLogs"} (fileid,calllogid,name,isread,phonenumber,phonenumber_searchable,calltype,datetime,duration) values(?,?,?,?,?,?,?,?,?);"

            getDatabase(context).runInTransaction(InsertCallLogsLambda(preserved, insertSql, callLogs, callLogsCloudBackupFileId))
            // afterInsert runs only after the transaction has returned, so it is skipped if the
            // insert throws.
            afterInsert(callLogFileId, callLogsCloudBackupFileId, preserved)
        } catch (exception: Exception) {
            exception.printStackTrace()
            // Any failure, from the insert or from afterInsert, is printed and replaced by a
            // CacheException that is given no cause.
            throw CacheException()
        }
    }
    override suspend fun exportToXml(callLogs: List<CallLogEntry>, filePath: String): String {
        // Serialization goes to XmlParsingUtils with filePath, two empty strings and the backup
        // file info for this context.
        return XmlParsingUtils.companion.serializeCallLogs(callLogs, filePath, "", "", BillingUtils.getBackupFileInfo(context))
    }
    override suspend fun deleteByFileId(fileId: Long, preserved: Boolean) {
        getDatabase(context).runInTransaction(ClearCallLogsLambda(this, fileId, preserved))

    }
    override fun deleteRows(fileId: Long, preserved: Boolean, db: SQLiteDatabase) {
        val tableName = if (preserved) "CallLogs" else "UnPreservedCallLogs"
        // Anko fills {fileId} from the named pair, so fileId 7 deletes every row whose fileid is 7
        // in the chosen table.
        db.delete(tableName, "fileid == {fileId}", "fileId" to fileId)
    }
    override suspend fun deleteByCloudBackup(cloudBackupFileId: Long, cloudId: Long) {
        getDatabase(context).runInTransaction(DeleteCloudBackupCallLogsLambda("fileid == {cloudBackupFileId} AND CloudBackupClientidPK == {cloudClientId}", cloudBackupFileId, cloudId))

    }
    override suspend fun countCloudBackupCallLogs(cloudBackupFileId: Long, cloudId: Long): Int {
        // The transaction result is untyped; the cast fails if the lambda returns anything but an
        // Int.
        return getDatabase(context).runInTransaction(CountCloudBackupCallLogsLambda(cloudBackupFileId, cloudId)) as Int
    }
    override suspend fun queryCloudBackupCallLogs(cloudBackupFileId: Long, cloudId: Long): List<CallLogEntry> {
        return getDatabase(context).runInTransaction(QueryCloudBackupCallLogsLambda(this, cloudBackupFileId, cloudId)) as List<CallLogEntry>
    }
    override suspend fun insertCloudBackupCallLogs(cloudBackupFileId: Long, cloudId: Long, callLogs: List<CallLogEntry>) {
        getDatabase(context).runInTransaction(InsertCloudBackupCallLogsLambda("", callLogs, cloudBackupFileId, cloudId))
    }
    companion object {
        @JvmStatic
        fun fromMap(helper: CallLogsStore, map: Map<String, Any?>): CallLogEntry {
            val calllogid = map.getValue("calllogid") as String
            val name: String? = map.getValue("name") as String?
            val isread = map.getValue("isread") as String?
            val phonenumber = map.getValue("phonenumber") as String
            val phonenumber_searchable = map.getValue("phonenumber_searchable") as String? ?: ""
            val calltype = map.getValue("calltype") as String
            val datetime = map.getValue("datetime") as String
            val duration = map.getValue("duration") as String
            return CallLogEntry.create(calllogid, name, isread, phonenumber, phonenumber_searchable, calltype, datetime, duration)
        }
    }
}
