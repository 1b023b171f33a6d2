/*
 * Forwards each restore-screen request to the repository. These are the backup files to choose
 * from, the restore of one file with its mode and optional task, and the cloud clients to offer.
 */
package app.core.presenter

import app.backup.core.common.model.BackupEntity
import app.base.data.repository.BaseCallLogRepository
import app.calllogs.entity.CallLogEntity
import app.core.cloud.CloudClient
import app.task.RestoreTask

/**
 * Restores a backup file into the phone's call log; smart (replaceExisting false) skips the calls
 * already there, brute (true) replaces the whole call log.
 */
class CallLogsRestorePresenter(private val repository: BaseCallLogRepository) {
    suspend fun backupFiles(): List<BackupEntity> = repository.getBackupFiles()

    suspend fun restore(file: BackupEntity, replaceExisting: Boolean, task: RestoreTask<CallLogEntity>?) =
        repository.restore(file, replaceExisting, task)

    fun cloudClients(): List<CloudClient> = repository.getCloudClients()
}
