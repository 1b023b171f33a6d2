/*
 * Wraps one BackupEntity; name and path read through to it on every access.
 */
package app.base.sharing

import app.backup.core.common.model.BackupEntity

/**
 * A backup file handed to the main screen to view, share or send.
 */
class SharedBackupFile(@JvmField val entity: BackupEntity) {
    val name: String get() = entity.name
    val path: String get() = entity.path
}
