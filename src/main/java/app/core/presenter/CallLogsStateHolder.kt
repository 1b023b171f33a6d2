/*
 * Exposes running, progress, message and result as live data that the backup screen observes.
 */
package app.core.presenter

import androidx.lifecycle.MutableLiveData
import app.backup.core.common.model.BackupEntity
import app.base.data.repository.BaseCallLogRepository
import app.task.TaskListener

/**
 * State of the backup screen as live data; it listens to the running backup task, which reports
 * from a worker thread.
 */
class CallLogsStateHolder(private val repository: BaseCallLogRepository) : TaskListener {
    @JvmField val running = MutableLiveData(false)
    @JvmField val progress = MutableLiveData<IntArray>()
    @JvmField val message = MutableLiveData<String>()
    @JvmField val result = MutableLiveData<BackupEntity>()

    override fun onMessage(message: String) {
        // Uses postValue rather than setting value, because the task calls in from a worker
        // thread.
        this.message.postValue(message)
    }

    override fun onProgress(total: Int, current: Int) {
        // Stored as [current, total], the reverse of the argument order; onProgress(10, 3) gives
        // observers [3, 10].
        progress.postValue(intArrayOf(current, total))
    }
}
