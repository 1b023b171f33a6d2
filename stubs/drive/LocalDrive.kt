/*
 * Stand-in for Google Sign-In and the Google Drive service, which need Play services and a
 * server. Sign-in gives a local account; the "drive" is a folder on this machine, one subfolder per
 * account. The folder is the app preference "drive_stand_in_folder", by default files/drive in the
 * app's files dir.
 */
package drive

import android.accounts.Account
import android.content.Context
import android.preference.PreferenceManager
import java.io.File

class LocalDrive(private val context: Context) {

    fun signIn(): Account = Account("local", "com.google")

    fun upload(account: Account, name: String, content: String) {
        // Uploading the same name overwrites the earlier file; Drive keeps both under one name.
        File(folder(account), name).writeText(content, Charsets.UTF_8)
    }

    fun list(account: Account): List<String> = folder(account).list()?.sorted() ?: emptyList()

    fun download(account: Account, name: String): String = File(folder(account), name).readText(Charsets.UTF_8)

    @Suppress("DEPRECATION")
    private fun folder(account: Account): File {
        val root = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(FOLDER_KEY, null) ?: File(context.filesDir, "drive").path
        return File(root, account.name).apply { mkdirs() }
    }

    companion object {
        const val FOLDER_KEY = "drive_stand_in_folder"
    }
}
