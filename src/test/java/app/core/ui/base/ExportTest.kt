/*
 * Fills the device log with three calls, opens the export list, and checks that the CSV option is
 * enabled. It then exports and reads back the file named in the toast from the signed-in account.
 * Offline, a second export reports the failure and adds no file. With no calls, the CSV option is
 * disabled and dimmed.
 */
package app.core.ui.base

import android.provider.CallLog
import android.widget.AutoCompleteTextView
import androidx.test.core.app.ApplicationProvider
import app.backup.calllog.addCall
import app.backup.calllog.offMain
import app.calllogs.cloud.disconnect
import app.calllogs.cloud.openHomeRow
import app.features.backup.waitUntil
import com.android.providers.contacts.CallLogProvider
import com.syrirel.allinonebackup.calllogsbackup.R
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The export list writes the listed call logs as CSV for the signed-in account. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    private val app: CallLogsApplication = ApplicationProvider.getApplicationContext()

    /**
     * Registered before every test, so the list has a call log provider even when the log is
     * empty.
     */
    init { Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY) }

    @Test
    fun exportWritesCsvOfListedCalls() {
        addCall(app, null, "5550100", "Alice", CallLog.Calls.INCOMING_TYPE, 1_700_000_000_000, 65, 1)
        addCall(app, null, "5550199", null, CallLog.Calls.MISSED_TYPE, 1_700_000_100_000, 0)
        addCall(app, null, "5550123", "Bob", CallLog.Calls.OUTGOING_TYPE, 1_700_000_200_000, 12, 0)
        val list = openHomeRow("Export call logs") as BaseMvvmFragment<*>
        // The export needs both the listed calls and the account to write to.
        waitUntil { list.listAdapter.items.size == 3 && list.backupViewModel.defaultAccount != null }
        val csv = list.binding.csvFormatExportOptionImage
        assertEquals(listOf(true, 1f), listOf(csv.isEnabled, csv.alpha))
        // The number filter offers one suggestion per listed call.
        assertEquals(3, list.view!!.findViewById<AutoCompleteTextView>(R.id.filterByPhoneNumber)!!.adapter.count)

        csv.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The exported file's name is only known from the toast.
        val name = ShadowToast.getTextOfLatestToast().removePrefix("Call logs exported to ")
        val repository = app.appComponent().repository.get()
        val account = offMain { repository.signIn() }
        // Rows come newest first. A missing name is written as an empty quoted string, and the
        // trailing newline yields the final empty element.
        assertEquals(listOf("Name,PhoneNumber,CallType,Timestamp,Duration", "\"Bob\",5550123,2,1700000200000,12",
            "\"\",5550199,3,1700000100000,0", "\"Alice\",5550100,1,1700000000000,65", ""),
            offMain { repository.remoteDataSource.download(account, name) }.split("\n"))

        disconnect()
        csv.performClick()
        waitUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals("Export failed: No internet connection", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(name), drive.LocalDrive(app).list(account)) // no second file
    }

    @Test
    fun emptyListDisablesCsvOption() {
        val list = openHomeRow("Export call logs") as BaseMvvmFragment<*>
        waitUntil { list.calllogsViewModel.callLogs.value != null }
        val csv = list.binding.csvFormatExportOptionImage
        // Disabled, not clickable, and drawn at half opacity.
        assertEquals(listOf(false, false, 0.5f), listOf(csv.isEnabled, csv.isClickable, csv.alpha))
    }
}
