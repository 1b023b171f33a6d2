/*
 * All Drive work is passed to one LocalDrive built from the context; each call after signIn takes
 * the Account that signIn returned.
 */
package app.backup

import android.accounts.Account
import android.content.Context
import drive.LocalDrive

/** Signs in to Google Drive and keeps backup files there. */
class GoogleCloudBackupHelper(context: Context) {
    private val drive = LocalDrive(context)

    fun signIn(): Account = drive.signIn()

    fun upload(account: Account, name: String, xml: String) = drive.upload(account, name, xml)

    /** The backup files (.xml) of the account; exported CSV files are left out. */
    fun listBackups(account: Account): List<String> = drive.list(account).filter { it.endsWith(".xml") }

    fun download(account: Account, name: String): String = drive.download(account, name)
}
