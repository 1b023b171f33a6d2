/*
 * Stand-in for anko-sqlite (org.jetbrains.anko.db): the select builder returned by
 * SQLiteDatabase.select, with the members this app calls. `{name}` placeholders are bound as SQL
 * arguments.
 */
package org.jetbrains.anko.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class SelectQueryBuilder(private val db: SQLiteDatabase, private val tableName: String) {
    private val columns = ArrayList<String>()
    private var selection: String? = null
    private var selectionArgs: Array<String>? = null

    fun columns(vararg names: String): SelectQueryBuilder {
        columns.addAll(names)
        return this
    }

    fun whereArgs(select: String, vararg args: Pair<String, Any>): SelectQueryBuilder {
        // anko-sqlite writes these values into the SQL as quoted literals; this stub binds them as
        // string selection arguments.
        val (where, values) = bindNamedArgs(select, args)
        selection = where
        selectionArgs = values
        return this
    }

    fun <T> exec(f: Cursor.() -> T): T {
        val cursor = db.query(tableName, if (columns.isEmpty()) null else columns.toTypedArray(), selection, selectionArgs, null, null, null)
        return cursor.use { it.f() }
    }

    fun <T : Any> parseSingle(parser: RowParser<T>): T = exec { parseSingle(parser) }
}
