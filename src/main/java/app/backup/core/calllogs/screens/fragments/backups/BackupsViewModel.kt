/*
 * Merges both `getBackupFiles(true)` and `getBackupFiles(false)` from `CallLogsStore` on an IO
 * thread and keeps the merged list in `all`. It then publishes a filtered copy through `files`.
 * `search` stores its query so every later reload applies it again, and `delete` removes a file
 * off the main thread before reloading. All work is launched in a `MainScope` that is cancelled in
 * `onCleared`, so `all`, `query` and `files` are written only on the main thread.
 */
package app.backup.core.calllogs.screens.fragments.backups

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.backup.core.calllogs.screens.fragments.saved.SavedFilesViewModel
import app.backup.core.common.model.BackupEntity
import app.base.BackupView
import app.calllogs.database.CallLogsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every backup file of the database, preserved or not, newest first; [query] keeps only the files
 * whose name contains it.
 */
class BackupsViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField var fileActionView: BackupView? = null
    @JvmField var backupView: BackupView? = null
    @JvmField val files = MutableLiveData<List<BackupEntity>>()
    private var all: List<BackupEntity> = emptyList()
    private var query = ""
    private val store = CallLogsStore(application)
    private val scope = MainScope()

    fun load() {
        scope.launch {
            // If reading either list throws, `all` becomes empty, so the screen shows no files
            // instead of an older list.
            all = try {
                withContext(Dispatchers.IO) { (store.getBackupFiles(true) + store.getBackupFiles(false)).sortedByDescending { it.date } }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            // Applies the last query again, so an active search survives a reload. With the
            // initial empty query every file passes.
            search(query)
        }
    }

    fun search(query: String) {
        this.query = query
        // The match is case-insensitive containment. For example, the query "CALL" keeps
        // "calls_backup", and an empty query keeps every file.
        files.value = all.filter { it.name.contains(query, ignoreCase = true) }
    }

    fun delete(entity: BackupEntity) {
        scope.launch {
            withContext(Dispatchers.IO) { SavedFilesViewModel.deleteBackupFile(store, entity) }
            // The reload starts only after the IO delete has returned, so the new list no longer
            // holds the removed file.
            load()
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
