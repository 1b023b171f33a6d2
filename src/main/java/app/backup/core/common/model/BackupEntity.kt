package app.backup.core.common.model

import java.io.File

/**
 * One row of the BackupFiles table: a backup file, where it lies, when it was made and how many
 * call logs it holds. [preserved] tells which entry table holds its call logs.
 */
data class BackupEntity(val id: Long, val name: String, val path: String, val date: Long, val count: Int, val preserved: Boolean) {
    /** The file's size in bytes; 0 once the file is gone. */
    val size: Long
        get() = File(path).length()
}
