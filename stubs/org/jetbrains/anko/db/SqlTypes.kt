/*
 * Stand-in for anko-sqlite (org.jetbrains.anko.db, sqlTypes.kt): the column types and modifiers
 * this app uses in createTable.
 */
@file:JvmName("SqlTypesKt")

package org.jetbrains.anko.db

interface SqlType {
    val name: String
    val modifier: String?

    operator fun plus(m: SqlTypeModifier): SqlType
}

interface SqlTypeModifier {
    val modifier: String
}

private class SqlTypeImpl(override val name: String, override val modifier: String? = null) : SqlType {
    override fun plus(m: SqlTypeModifier): SqlType =
        SqlTypeImpl(name, if (modifier == null) m.modifier else "$modifier ${m.modifier}")
}

private class SqlTypeModifierImpl(override val modifier: String) : SqlTypeModifier

internal fun SqlType.render(): String = if (modifier == null) name else "$name $modifier"

val INTEGER: SqlType = SqlTypeImpl("INTEGER")
val TEXT: SqlType = SqlTypeImpl("TEXT")

val PRIMARY_KEY: SqlTypeModifier = SqlTypeModifierImpl("PRIMARY KEY")
val NOT_NULL: SqlTypeModifier = SqlTypeModifierImpl("NOT NULL")
val AUTOINCREMENT: SqlTypeModifier = SqlTypeModifierImpl("AUTOINCREMENT")
