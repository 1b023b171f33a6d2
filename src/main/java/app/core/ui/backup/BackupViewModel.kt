/*
 * Holds the export target for the call-log list: the repository's remote data source, its first
 * cloud client, and two accounts. loadDefaultAccount signs in through the repository on the given
 * dispatcher and stores the result. signIn only records the account the user picked. Coroutines
 * run in a MainScope that is cancelled when the view model is cleared.
 */
package app.core.ui.backup

import android.accounts.Account
import androidx.lifecycle.ViewModel
import app.base.data.repository.BaseCallLogRepository
import app.core.cloud.CloudClient
import app.core.data.remote.CallLogsRemoteDataSource
import app.calllog.model.CallLogEntry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The account and cloud client that the listed call logs are exported to; the account signed in
 * on this device is the default until another one is chosen.
 */
class BackupViewModel(private val repository: BaseCallLogRepository) : ViewModel() {
    var selectedAccount: Account? = null
    var defaultAccount: Account? = null
    val dataExportUtil: CallLogsRemoteDataSource<CallLogEntry> = repository.remoteDataSource
    /**
     * Taken once, at construction; first() throws if the repository offers no cloud client.
     */
    val client: CloudClient = repository.getCloudClients().first()
    private val scope = MainScope()

    fun loadDefaultAccount(dispatcher: CoroutineDispatcher) {
        scope.launch {
            // A failed sign-in leaves defaultAccount null instead of passing the error on.
            defaultAccount = try {
                withContext(dispatcher) { repository.signIn() }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    fun signIn(account: Account) {
        selectedAccount = account
    }

    override fun onCleared() {
        scope.cancel()
    }
}
