/*
 * Fetches the backup-file list from the repository; it is a suspend call, so callers run it in a
 * coroutine.
 */
package app.core.presenter

import app.backup.core.common.model.BackupEntity
import app.base.data.repository.BaseCallLogRepository

/**
 * Loads the backup files made so far.
 */
class CallLogsDataLoader(private val repository: BaseCallLogRepository) {
    suspend fun loadBackupFiles(): List<BackupEntity> = repository.getBackupFiles()
}
