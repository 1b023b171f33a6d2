package app.backup

import android.accounts.Account
import android.content.Context
import drive.LocalDrive

/** Signs in to Google Drive and keeps backup files there. */
class GoogleCloudBackupHelper(context: Context) {
    private val drive = LocalDrive(context)

    fun signIn(): Account = drive.signIn()

    fun upload(account: Account, name: String, xml: String) = drive.upload(account, name, xml)

    fun listBackups(account: Account): List<String> = drive.list(account)

    fun download(account: Account, name: String): String = drive.download(account, name)
}
