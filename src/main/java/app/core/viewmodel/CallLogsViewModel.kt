/*
 * Reads call logs and the list of backup files from the repository on a caller-given dispatcher
 * and publishes them as LiveData. load and loadFile both go through show, so the phone's log and a
 * file's contents land in the same callLogs value and replace each other. All work runs in a
 * MainScope that is cancelled in onCleared.
 */
package app.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.backup.core.common.model.BackupEntity
import app.base.data.repository.BaseCallLogRepository
import app.calllogs.entity.CallLogEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The phone's call log (or a backup file's) for the list screens. A failed read (for example without the permission)
 * shows as an empty list.
 */
open class CallLogsViewModel(private val repository: BaseCallLogRepository) : ViewModel() {
    @JvmField val callLogs = MutableLiveData<List<CallLogEntity>>()
    @JvmField val backupFiles = MutableLiveData<List<BackupEntity>>()
    private val scope = MainScope()

    fun load(dispatcher: CoroutineDispatcher) = show(dispatcher) { repository.getDeviceCallLogs(null) }

    /** The call logs saved in one backup file instead of the phone's. */
    fun loadFile(fileId: Long, dispatcher: CoroutineDispatcher) = show(dispatcher) { repository.getCallLogs(fileId) }

    fun loadBackupFiles(dispatcher: CoroutineDispatcher) {
        scope.launch {
            // A failed read publishes an empty list, so observers always receive a value.
            backupFiles.value = try {
                withContext(dispatcher) { repository.getBackupFiles() }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
    }

    /**
     * Launches on the main thread, runs read on dispatcher, and sets the value back on the main
     * thread. Earlier reads are not cancelled, so when two overlap, the one that finishes last
     * sets the shown list.
     */
    private fun show(dispatcher: CoroutineDispatcher, read: suspend () -> List<CallLogEntity>) {
        scope.launch {
            callLogs.value = try {
                withContext(dispatcher) { read() }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
