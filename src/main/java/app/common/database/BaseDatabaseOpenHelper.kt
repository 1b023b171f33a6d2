/*
 * Opens the SQLite file CallLogsBackup.db and creates the BackupFiles table that the DAO's file
 * queries read and write. All database work in the DAOs goes through runInTransaction. That method
 * hands the writable database to a block while holding this helper's lock, so only one block runs
 * at a time per helper instance.
 */
package app.common.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.core.data.local.dao.AbstractCallLogsDao
import org.jetbrains.anko.db.AUTOINCREMENT
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.NOT_NULL
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable

/**
 * The app's database. It holds the BackupFiles table, one row per backup file; subclasses add
 * the tables of the entries.
 */
abstract class BaseDatabaseOpenHelper(val context: Context, version: Int, val dao: AbstractCallLogsDao<*>) :
    SQLiteOpenHelper(context, "CallLogsBackup.db", null, version) {

    override fun onCreate(db: SQLiteDatabase) {
        // The true argument makes this create-if-not-exists, so running onCreate on a database
        // that already has the table does not throw.
        db.createTable(
            "BackupFiles", true,
            "fileidpk" to INTEGER + PRIMARY_KEY + AUTOINCREMENT,
            "name" to TEXT + NOT_NULL,
            "path" to TEXT + NOT_NULL,
            "filetype" to TEXT + NOT_NULL,
            "datetime" to INTEGER + NOT_NULL,
            "count" to INTEGER + NOT_NULL
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Runs [block] on the writable database, one caller at a time. The blocks open their own SQL
     * transactions where they need one.
     */
    @Synchronized
    fun <T> runInTransaction(block: (SQLiteDatabase) -> T): T = block(writableDatabase)
}
