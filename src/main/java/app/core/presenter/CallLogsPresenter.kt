/*
 * Passes the optional BackupTask to the repository unchanged, so the task's listener sees whatever
 * the repository reports, and returns the repository's new backup file.
 */
package app.core.presenter

import app.backup.core.common.model.BackupEntity
import app.base.data.repository.BaseCallLogRepository
import app.calllogs.entity.CallLogEntity
import app.task.BackupTask

/**
 * Backs up the phone's call log: device calls, then the XML file, then the rows under a new
 * backup-file row, which it returns.
 */
class CallLogsPresenter(private val repository: BaseCallLogRepository) {
    suspend fun backup(task: BackupTask<CallLogEntity>?): BackupEntity = repository.backup(task)
}
