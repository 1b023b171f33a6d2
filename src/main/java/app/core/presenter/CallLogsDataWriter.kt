package app.core.presenter

import app.base.data.repository.BaseCallLogRepository

/**
 * The backup screen's writer; it holds the repository that writes the backups.
 */
class CallLogsDataWriter(val repository: BaseCallLogRepository)
