/*
 * Stand-in for anko-sqlite (org.jetbrains.anko.db, sqlParsers.kt): row parsers and the cursor
 * parse functions this app calls.
 */
@file:JvmName("SqlParsersKt")

package org.jetbrains.anko.db

import android.database.Cursor

interface RowParser<out T> {
    fun parseRow(columns: Array<Any?>): T
}

interface MapRowParser<out T> {
    fun parseRow(columns: Map<String, Any?>): T
}

fun <T : Any> Cursor.parseSingle(parser: RowParser<T>): T {
    // Unlike anko-sqlite, which throws SQLiteException and closes the cursor, this stub throws
    // IllegalStateException and never closes it.
    if (count != 1) throw IllegalStateException("parseSingle accepts only cursors with a single entry")
    moveToFirst()
    return parser.parseRow(Array(columnCount) { value(it) })
}

fun <T : Any> Cursor.parseList(parser: MapRowParser<T>): List<T> {
    val list = ArrayList<T>(count)
    while (moveToNext()) {
        list.add(parser.parseRow((0 until columnCount).associate { getColumnName(it) to value(it) }))
    }
    return list
}

private fun Cursor.value(index: Int): Any? = when (getType(index)) {
    Cursor.FIELD_TYPE_INTEGER -> getLong(index)
    Cursor.FIELD_TYPE_FLOAT -> getDouble(index)
    Cursor.FIELD_TYPE_STRING -> getString(index)
    Cursor.FIELD_TYPE_BLOB -> getBlob(index)
    else -> null
}
