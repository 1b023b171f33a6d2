package app.core.viewmodel

import android.accounts.Account
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.data.repository.BaseCallLogRepository
import app.calllogs.entity.CallLogEntity
import app.core.cloud.CloudClient
import app.task.RestoreTask
import app.task.TaskListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One cloud client's backups for the signed-in account, and their restore into the phone's call
 * log.
 */
class CloudRestoreViewModel(private val repository: BaseCallLogRepository) : ViewModel(), TaskListener {
    @JvmField val backups = MutableLiveData<List<String>>()
    @JvmField val message = MutableLiveData<String>()
    private var account: Account? = null
    private var client: CloudClient? = null
    private val scope = MainScope()

    fun load(clientType: String?, dispatcher: CoroutineDispatcher) {
        scope.launch {
            try {
                val names = withContext(dispatcher) {
                    val signedIn = repository.signIn()
                    val cloudClient = repository.getCloudClients().first { it.type == clientType }
                    account = signedIn
                    client = cloudClient
                    repository.getCloudBackups(signedIn, cloudClient)
                }
                backups.value = names
            } catch (e: Exception) {
                e.printStackTrace()
                backups.value = emptyList()
                message.value = "Cloud backups could not be listed: ${e.message}"
            }
        }
    }

    fun restore(name: String, replaceExisting: Boolean, dispatcher: CoroutineDispatcher) {
        val signedIn = account ?: return
        val cloudClient = client ?: return
        scope.launch {
            message.value = "Restoring $name..."
            message.value = try {
                withContext(dispatcher) {
                    repository.restoreCloudBackup(signedIn, cloudClient, name, replaceExisting, RestoreTask<CallLogEntity>(this@CloudRestoreViewModel))
                }
                "Restored $name"
            } catch (e: Exception) {
                e.printStackTrace()
                "Restore failed: ${e.message}"
            }
        }
    }

    override fun onMessage(message: String) {
        this.message.postValue(message)
    }

    override fun onCleared() {
        scope.cancel()
    }
}
