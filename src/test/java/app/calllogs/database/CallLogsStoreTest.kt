/*
 * Exercises CallLogsStore on a Robolectric SQLite database. It covers backup files and their call
 * rows in the preserved and unpreserved tables, a failing insert, and the upgrade of a hand-built
 * version 1 database. Query results are turned into plain row lists so entries compare by value.
 * The first test runs once per table and checks that counts, queries and deletes stay within one
 * file and one table.
 */
package app.calllogs.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.backup.calllog.row
import app.calllog.model.CallLogEntry
import com.syrirel.allinonebackup.core.exception.CacheException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallLogsStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val store = CallLogsStore(context)

    /**
     * Each field depends on id so rows can be told apart: id "1" gives number "555-011", time
     * "170000001" and duration "41".
     */
    private fun entry(id: String, name: String?) = CallLogEntry.create(id, name, null, "555-01$id", "", "1", "17000000$id", "4$id")

    /**
     * Preserved rows come from queryCallLogs. Unpreserved ones come from
     * QueryUnPreservedCallLogsLambda, run in a database transaction.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun query(fileId: Long, preserved: Boolean) = (if (preserved) store.queryCallLogs(fileId, 0)
        else store.getDatabase(context).runInTransaction(QueryUnPreservedCallLogsLambda(store, fileId)) as List<CallLogEntry>).map { it.row() }

    @Test
    fun insertQueryCountAndDeleteByFile() = runBlocking {
        for (preserved in listOf(true, false)) {
            val first = store.insertBackupFile("a.xml", "/a.xml", preserved)
            val second = store.insertBackupFile("b.xml", "/b.xml", preserved)
            store.insertCallLogs(first, first, listOf(entry("1", "Ann"), entry("2", null)), preserved)
            store.insertCallLogs(second, second, listOf(entry("3", "Cid")), preserved)
            // Each file's count is the number of rows inserted for it: 2 and 1.
            assertEquals(mapOf(first to 2, second to 1), store.getBackupFiles(preserved).associate { it.id to it.count })
            assertEquals(listOf(entry("1", "Ann").row(), entry("2", null).row()), query(first, preserved))
            // The same file id has no rows in the other table.
            assertEquals(emptyList<Any>(), query(first, !preserved))

            // Deleting the first file leaves the second file's row in place.
            store.deleteByFileId(first, preserved)
            assertEquals(emptyList<Any>(), query(first, preserved))
            assertEquals(listOf(entry("3", "Cid").row()), query(second, preserved))
        }
    }

    @Test
    fun failedInsertThrowsCacheExceptionAndKeepsNothing() = runBlocking {
        val file = store.insertBackupFile("a.xml", "/a.xml", true)
        val broken = CallLogEntry("2", null, "", "1", "0", "0", null, null, null)
        // The whole insert fails: the valid Ann row before the broken entry is not kept, and the
        // file's count stays 0.
        assertThrows(CacheException::class.java) { runBlocking { store.insertCallLogs(file, file, listOf(entry("1", "Ann"), broken), true) } }
        assertEquals(emptyList<Any>(), query(file, true))
        assertEquals(0, store.getBackupFiles(true).single().count)
    }

    @Test
    fun upgradeFromVersion1AddsSearchableColumnCloudTableAndIndexes() {
        // Version 1 as onUpgrade implies: the file table and both entry tables, without
        // phonenumber_searchable, the cloud table or any index.
        val path = context.getDatabasePath("CallLogsBackup.db").apply { parentFile!!.mkdirs() }
        // The old schema is written by hand and marked version 1, so opening it through the store
        // must run the upgrade.
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null).use { db ->
            db.execSQL("CREATE TABLE BackupFiles (fileidpk INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, path TEXT NOT NULL, filetype TEXT NOT NULL, datetime INTEGER NOT NULL, count INTEGER NOT NULL)")
            for (table in listOf("CallLogs", "UnPreservedCallLogs")) {
                db.execSQL("CREATE TABLE $table (calllogidpk INTEGER PRIMARY KEY AUTOINCREMENT, calllogid TEXT NOT NULL, fileid INTEGER NOT NULL, phonenumber TEXT, name TEXT, isread TEXT, calltype TEXT, datetime TEXT, duration TEXT)")
            }
            // An old row with a formatted number and no searchable column.
            db.execSQL("INSERT INTO CallLogs (calllogid, fileid, phonenumber, calltype, datetime, duration) VALUES ('9', 1, '(555) 0199', '2', '5', '6')")
            db.version = 1
        }

        // Opening for writing runs the upgrade, which must end at version 4.
        val db = store.getDatabase(context).writableDatabase
        assertEquals(4, db.version)
        // Returns the names of all schema objects of one type, read from sqlite_master.
        fun names(type: String) = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", arrayOf(type)).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }
        assertTrue(names("table").contains("CloudBackupFileCallLogs"))
        assertTrue(names("index").containsAll(listOf("preserved_file_id_data_index", "un_preserved_file_id_data_index", "cloud_backup_file_id_data_index")))
        // Both entry tables must have gained the phonenumber_searchable column.
        for (table in listOf("CallLogs", "UnPreservedCallLogs")) {
            db.rawQuery("SELECT * FROM $table", null).use { assertTrue(it.getColumnIndex("phonenumber_searchable") >= 0) }
        }
        // an old row reads back with the searchable number built from its phone number
        assertEquals(listOf(listOf("9", null, null, "(555) 0199", "5550199", "2", "5", "6")), runBlocking { query(1, true) })
    }
}
