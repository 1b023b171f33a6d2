/*
 * Tests cloud backups. uploadBackup backs up two device calls, uploads that file and a CSV export
 * to the account, then empties the device log. The restore screen must list only the XML backup,
 * put its calls back on the device, and record them in the store under the file's id. Offline, the
 * listing reports the error, and RestoreTask retries once and then fails without touching the
 * device or the store. openHomeRow and disconnect are shared with other tests.
 */
package app.calllogs.cloud

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.CallLog
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.backup.calllog.addCall
import app.backup.calllog.deviceCalls
import app.backup.calllog.offMain
import app.calllogs.database.CallLogsStore
import app.features.backup.openFromHome
import app.features.backup.waitUntil
import app.features.restore.RestoreTask
import app.task.TaskListener
import com.android.providers.contacts.CallLogProvider
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities.CallLogsBackupActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Starts the main screen and taps the home list's row [label]; returns the screen it opens. */
fun openHomeRow(label: String): Fragment = Robolectric.buildActivity(CallLogsBackupActivity::class.java).setup().get().openFromHome(label)

/**
 * Gives the shadow ConnectivityManager a disconnected Wi-Fi network as its active one, so
 * connectivity checks in the app see no connection.
 */
fun disconnect() = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java))
    .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))

/** A backup uploaded to the Google Drive stand-in is listed on the cloud page and restored. */
@RunWith(RobolectricTestRunner::class)
class CloudTest {
    private val app: CallLogsApplication = ApplicationProvider.getApplicationContext()
    private val repository = app.appComponent().repository.get()
    private val store = CallLogsStore(app)
    // Id under which the store keeps the rows restored from cloud.xml, taken from the name's hash.
    // The store calls below pair it with a second number, which is 1 after a restore.
    private val fileId = "cloud.xml".hashCode().toLong()

    private fun uploadBackup(): List<List<String?>> {
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        addCall(app, null, "5550100", "Alice", CallLog.Calls.INCOMING_TYPE, 1_700_000_000_000, 65, 1)
        addCall(app, null, "5550199", null, CallLog.Calls.MISSED_TYPE, 1_700_000_100_000, 0)
        val file = offMain { repository.backup(null) }
        offMain { repository.remoteDataSource.upload(repository.signIn(), "cloud.xml", File(file.path).readText()) }
        // A file in the same account that is not a backup; the listing must leave it out.
        offMain { repository.remoteDataSource.upload(repository.signIn(), "CallLogs_export.csv", "Name,PhoneNumber\n") }
        // Calls are captured without their first field before the device log is emptied, so the
        // restore has to recreate them.
        val calls = deviceCalls(app).map { it.drop(1) }
        app.contentResolver.delete(CallLog.Calls.CONTENT_URI, null, null)
        return calls
    }

    // The restore screen hosts one RestoreViewModelFragment. In its root view, child 1 is the
    // status line and child 2 is the file list.
    private fun cloudPage() = (openHomeRow("Restore call logs").childFragmentManager.fragments.single() as RestoreViewModelFragment).view as ViewGroup

    @Test
    fun uploadedBackupIsListedAndRestored() {
        val calls = uploadBackup()
        val page = cloudPage()
        val status = page.getChildAt(1) as TextView
        val list = page.getChildAt(2) as ListView
        waitUntil { list.adapter.count > 0 }
        assertEquals(listOf("cloud.xml"), (0 until list.adapter.count).map { list.adapter.getItem(it) })

        list.performItemClick(null, 0, 0)
        waitUntil { status.text == "Restored cloud.xml" }
        assertEquals(calls, deviceCalls(app).map { it.drop(1) })
        // Both restored calls are also recorded under the file id paired with 1.
        assertEquals(2, offMain { store.countCloudBackupCallLogs(fileId, 1) })

        // Copying the rows under 2 and then deleting those under 1 leaves 0 and 2: each number
        // keeps its own rows.
        offMain { store.insertCloudBackupCallLogs(fileId, 2, store.queryCloudBackupCallLogs(fileId, 1)) }
        offMain { store.deleteByCloudBackup(fileId, 1) }
        assertEquals(listOf(0, 2), listOf(1L, 2L).map { offMain { store.countCloudBackupCallLogs(fileId, it) } })
    }

    @Test
    fun withoutConnectionCloudActionsReportItAndChangeNothing() {
        uploadBackup()
        disconnect()

        val status = cloudPage().getChildAt(1) as TextView
        waitUntil { status.text.isNotEmpty() }
        assertEquals("Cloud backups could not be listed: No internet connection", status.text)

        val messages = mutableListOf<String>()
        val listener = object : TaskListener { override fun onMessage(message: String) { messages.add(message) } }
        // Run directly with a listener to capture every message. It tries once more before
        // reporting the failure.
        RestoreTask(offMain { repository.signIn() }, repository.getCloudClients()[0], "cloud.xml", false, repository, listener).start()
        waitUntil { messages.size == 3 }
        assertEquals(listOf("Restoring cloud.xml...", "Restore of cloud.xml failed, trying again...", "Restore failed: No internet connection"), messages)
        // The failure left nothing on the device or in the store.
        assertEquals(emptyList<Any>(), deviceCalls(app))
        assertEquals(0, offMain { store.countCloudBackupCallLogs(fileId, 1) })
    }
}
