/*
 * Runs GoogleCloudBackupHelper calls in coroutines on the IO dispatcher: sign in for an Account,
 * then upload, list or download backups with it. Each network call first checks the connection and
 * throws IOException when offline. export builds CSV text from call log entries and uploads it in
 * a coroutine of its own. It reports the outcome to an ExportCallback instead of returning it.
 */
package app.core.data.remote

import android.accounts.Account
import android.content.Context
import app.backup.BillingManager
import app.backup.GoogleCloudBackupHelper
import app.backup.NetworkConnectionChecker
import app.calllog.model.CallLogEntry
import app.core.cloud.CloudClient
import app.features.export.ExportCallback
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Backup files kept in the cloud (Google Drive). */
open class CallLogsRemoteDataSource<T>(
    val billingManager: BillingManager,
    val networkInfo: NetworkConnectionChecker,
    val googleCloudBackupHelper: GoogleCloudBackupHelper
) {
    suspend fun signIn(): Account = withContext(Dispatchers.IO) { googleCloudBackupHelper.signIn() }

    suspend fun upload(account: Account, name: String, xml: String) = withContext(Dispatchers.IO) {
        checkOnline()
        googleCloudBackupHelper.upload(account, name, xml)
    }

    suspend fun listBackups(account: Account): List<String> = withContext(Dispatchers.IO) {
        checkOnline()
        googleCloudBackupHelper.listBackups(account)
    }

    suspend fun download(account: Account, name: String): String = withContext(Dispatchers.IO) {
        checkOnline()
        googleCloudBackupHelper.download(account, name)
    }

    /** Uploads [items] (call log entries) as a CSV file named after the current time and reports to [callback]. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun export(account: Account, client: CloudClient, items: List<*>, context: Context, callback: ExportCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Uses the same time-based name as a backup, with .csv in place of .xml.
                val name = backupFileName().replace(".xml", ".csv")
                // Only the contact name is quoted, and any quotes inside it are doubled, as CSV
                // needs. A null name becomes empty. Example: Ann "A" is written as "Ann ""A""".
                val rows = items.joinToString("") { with(it as CallLogEntry) { "\"${contactName.orEmpty().replace("\"", "\"\"")}\",$phoneNumber,$callType,$dateTime,$duration\n" } }
                upload(account, name, "Name,PhoneNumber,CallType,Timestamp,Duration\n$rows")
                callback.onExportCompleted(name)
            } catch (e: Exception) {
                callback.onExportFailed(e)
            }
        }
    }

    private fun checkOnline() {
        if (!networkInfo.isConnected()) throw IOException("No internet connection")
    }

    companion object {
        /**
         * The milliseconds in the pattern keep two names made in the same second apart. Locale.US
         * keeps the digits the same whatever the device locale.
         */
        fun backupFileName(): String = "CallLogs_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".xml"
    }
}
