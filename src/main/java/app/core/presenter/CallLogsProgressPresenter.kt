/*
 * Builds display strings only and never calls the repository. Example: progressText(3, 10) gives
 * "Backing up call logs: 3 of 10".
 */
package app.core.presenter

import app.backup.core.common.model.BackupEntity
import app.base.data.repository.BaseCallLogRepository

/**
 * Words for the progress screen: how far a backup is, and what it saved.
 */
class CallLogsProgressPresenter(private val repository: BaseCallLogRepository) {
    fun progressText(current: Int, total: Int): String = "Backing up call logs: $current of $total"

    fun resultText(file: BackupEntity): String = "Backup saved: ${file.name} (${file.count} call logs)"
}
