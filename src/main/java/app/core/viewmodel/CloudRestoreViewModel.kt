/*
 * Lists one cloud client's backup names and starts their restore. load signs in, picks the client
 * with the matching type, and lists its backups on the dispatcher, keeping the account and client.
 * restore needs both, so it works only after a load that got that far. Messages from the restore
 * task arrive through TaskListener and go to the message LiveData.
 */
package app.core.viewmodel

import android.accounts.Account
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.data.repository.BaseCallLogRepository
import app.core.cloud.CloudClient
import app.features.restore.RestoreTask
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
                    // If no client has the given type, first throws, and the catch below shows an
                    // empty list and the failure message.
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

    /** Runs the restore as a cloud restore task, which tells its progress to this view model. */
    fun restore(name: String, replaceExisting: Boolean) {
        // Until load has found both the account and the client, the tap is ignored.
        val signedIn = account ?: return
        val cloudClient = client ?: return
        RestoreTask(signedIn, cloudClient, name, replaceExisting, repository, this).start()
    }

    override fun onMessage(message: String) {
        // postValue may be called from any thread. Values posted close together can merge, so only
        // the last one reaches observers.
        this.message.postValue(message)
    }

    override fun onCleared() {
        scope.cancel()
    }
}
