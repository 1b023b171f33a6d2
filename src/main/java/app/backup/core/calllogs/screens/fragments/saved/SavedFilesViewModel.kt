/*
 * Keeps the preserved backup files for the saved-files screen in LiveData and reloads them away
 * from the main thread. refresh runs in a MainScope coroutine: it reads the list on the IO
 * dispatcher, then publishes it on the main thread and clears both flags. delete removes a file on
 * IO and then calls refresh. onCleared cancels the scope, which ends any pending work.
 */
package app.backup.core.calllogs.screens.fragments.saved

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.backup.core.common.model.BackupEntity
import app.base.BackupView
import app.calllogs.database.CallLogsStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The saved backup files (the preserved ones), newest first. [loading] is true while they are
 * read; setting [refreshing] asks the screen to read them again.
 */
class SavedFilesViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField var fileActionView: BackupView? = null
    @JvmField var backupView: BackupView? = null
    @JvmField val files = MutableLiveData<List<BackupEntity>>(emptyList())
    @JvmField val loading = MutableLiveData(false)
    @JvmField val refreshing = MutableLiveData(false)
    private val store = CallLogsStore(application)
    private val scope = MainScope()

    fun refresh() {
        loading.value = true
        scope.launch {
            // A failed read publishes an empty list instead of keeping the old one, so an error
            // leaves the screen empty. Both flags are cleared either way.
            files.value = try {
                withContext(Dispatchers.IO) { store.getBackupFiles(true) }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            loading.value = false
            refreshing.value = false
        }
    }

    /** Removes the file's call logs, its row and the file itself, then reads the list again. */
    fun delete(entity: BackupEntity) {
        scope.launch {
            withContext(Dispatchers.IO) { deleteBackupFile(store, entity) }
            refresh()
        }
    }

    override fun onCleared() {
        scope.cancel()
    }

    companion object {
        suspend fun deleteBackupFile(store: CallLogsStore, entity: BackupEntity) {
            // The call-log rows are removed first, then the file row, then the file on disk.
            // File.delete returns false rather than throwing when the file is already gone, so the
            // rows are still removed.
            store.deleteByFileId(entity.id, entity.preserved)
            store.deleteBackupFile(entity.id)
            File(entity.path).delete()
        }
    }
}
