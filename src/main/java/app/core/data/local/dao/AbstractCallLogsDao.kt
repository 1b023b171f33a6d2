/*
 * Reads and writes BackupFiles rows through the helper that getDatabase returns; the subclass
 * supplies that helper and deletes the entry rows. insertBackupFile adds a file row with count 0,
 * and afterInsert later stores how many entries went in under it. getBackupFiles and queryFiles
 * read rows back as BackupEntity, and deleteBackupFile removes one. Every call runs inside
 * runInTransaction, so calls on one helper never overlap.
 */
package app.core.data.local.dao

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.backup.core.common.model.BackupEntity
import app.base.data.local.DatabaseLocalDataSource
import app.calllogs.entity.CallLogEntity
import app.common.database.BaseDatabaseOpenHelper
import org.jetbrains.anko.db.MapRowParser
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select
import unnamed.PreservedFileQuery

/**
 * The database side of the call logs: the backup-file rows here, the entry tables in the
 * subclass.
 */
abstract class AbstractCallLogsDao<T>(private val context: Context) : DatabaseLocalDataSource<CallLogEntity, T> {

    abstract fun getDatabase(context: Context): BaseDatabaseOpenHelper

    abstract fun deleteRows(fileId: Long, preserved: Boolean, db: SQLiteDatabase)

    /** Stores on the file row how many entries were inserted under it. */
    fun afterInsert(callLogFileId: Long?, callLogsCloudBackupFileId: Long, preserved: Boolean) {
        // With a null id there is no file row to update, so nothing runs.
        if (callLogFileId == null) return
        // preserved picks which entry table is counted.
        val table = if (preserved) "CallLogs" else "UnPreservedCallLogs"
        getDatabase(context).runInTransaction { db ->
            db.execSQL(
                "UPDATE BackupFiles SET count = (SELECT count(*) FROM $table WHERE fileid = ?) WHERE fileidpk = ?",
                arrayOf<Any>(callLogsCloudBackupFileId, callLogFileId)
            )
        }
    }

    /** The backup-file rows of one type, "PRESERVED_FILE" or "UN_PRESERVED_FILE", newest first. */
    fun queryFiles(fileType: String, db: SQLiteDatabase): List<BackupEntity> =
        db.select("BackupFiles").whereArgs("filetype == {fileType}", "fileType" to fileType)
            .exec { parseList(BackupFileParser(fileType == "PRESERVED_FILE")) }
            .sortedByDescending { it.date }

    override suspend fun getBackupFiles(preserved: Boolean): List<BackupEntity> {
        // 0 is passed for preserved files and 1 for the others. The block's untyped result is cast
        // to the list type.
        @Suppress("UNCHECKED_CAST")
        return getDatabase(context).runInTransaction(PreservedFileQuery(if (preserved) 0 else 1, this)) as List<BackupEntity>
    }

    override suspend fun insertBackupFile(name: String, path: String, preserved: Boolean): Long {
        val values = ContentValues().apply {
            put("name", name)
            put("path", path)
            put("filetype", if (preserved) "PRESERVED_FILE" else "UN_PRESERVED_FILE")
            // The insertion time in milliseconds; queryFiles orders the files newest first by
            // date.
            put("datetime", System.currentTimeMillis())
            // Starts at 0; afterInsert stores the real count once the entries are in.
            put("count", 0)
        }
        // insertOrThrow returns the new row id and throws on a failed insert instead of returning
        // -1.
        return getDatabase(context).runInTransaction { db -> db.insertOrThrow("BackupFiles", null, values) }
    }

    override suspend fun deleteBackupFile(fileId: Long) {
        // Removes only the file row; entry rows are left to the subclass's deleteRows.
        getDatabase(context).runInTransaction { db -> db.delete("BackupFiles", "fileidpk == {fileId}", "fileId" to fileId) }
    }

    private class BackupFileParser(val preserved: Boolean) : MapRowParser<BackupEntity> {
        /**
         * count is read as a Long and narrowed to Int.
         */
        override fun parseRow(columns: Map<String, Any?>) = BackupEntity(
            columns["fileidpk"] as Long,
            columns["name"] as String,
            columns["path"] as String,
            columns["datetime"] as Long,
            (columns["count"] as Long).toInt(),
            preserved
        )
    }
}
