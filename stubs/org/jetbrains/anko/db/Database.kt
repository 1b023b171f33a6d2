/*
 * Stand-in for anko-sqlite (org.jetbrains.anko.db, Database.kt): only the SQLiteDatabase
 * extensions this app calls. `{name}` placeholders in where clauses are bound as SQL arguments.
 */
@file:JvmName("DatabaseKt")

package org.jetbrains.anko.db

import android.database.sqlite.SQLiteDatabase

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val cols = columns.joinToString(", ") { "`${it.first}` ${it.second.render()}" }
    // anko-sqlite doubles any backtick in the table name; this stub inserts the name unescaped.
    execSQL("CREATE TABLE ${if (ifNotExists) "IF NOT EXISTS " else ""}`$tableName`($cols);")
}

fun SQLiteDatabase.createIndex(indexName: String, tableName: String, unique: Boolean = false, ifNotExists: Boolean = false, vararg columns: String) {
    val cols = columns.joinToString(", ") { "`$it`" }
    execSQL("CREATE ${if (unique) "UNIQUE " else ""}INDEX ${if (ifNotExists) "IF NOT EXISTS " else ""}`$indexName` ON `$tableName`($cols);")
}

fun SQLiteDatabase.dropIndex(indexName: String, ifExists: Boolean = false) {
    execSQL("DROP INDEX ${if (ifExists) "IF EXISTS " else ""}`$indexName`;")
}

fun SQLiteDatabase.delete(tableName: String, whereClause: String = "", vararg args: Pair<String, Any>): Int {
    // anko-sqlite writes these values into the where text as quoted literals; here they become
    // bound string arguments.
    val (where, values) = bindNamedArgs(whereClause, args)
    return delete(tableName, where.ifEmpty { null }, values)
}

fun SQLiteDatabase.select(tableName: String): SelectQueryBuilder = SelectQueryBuilder(this, tableName)

private val ARG_PATTERN = Regex("\\{([^}]+)\\}")

/** Turns each `{name}` into `?` and returns the named values in placeholder order. */
internal fun bindNamedArgs(whereClause: String, args: Array<out Pair<String, Any>>): Pair<String, Array<String>> {
    val named = args.toMap()
    val values = ArrayList<String>()
    val where = ARG_PATTERN.replace(whereClause) { match ->
        val name = match.groupValues[1]
        if (!named.containsKey(name)) throw IllegalStateException("Can't find a value for key $name")
        val value = named.getValue(name)
        values.add(if (value is Boolean) (if (value) "1" else "0") else value.toString())
        "?"
    }
    return where to values.toTypedArray()
}
