package app.core.ui

import app.base.data.repository.BaseCallLogRepository
import app.core.viewmodel.CallLogsViewModel

/**
 * The call logs of the plain list screen.
 */
class CallLogsListViewModel(repository: BaseCallLogRepository) : CallLogsViewModel(repository)
