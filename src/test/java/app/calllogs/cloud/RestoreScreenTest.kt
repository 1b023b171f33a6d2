/*
 * Runs two restores of one backup through the restore screen. For the first, the device log is
 * emptied, the single file is tapped, and the dialog's first option (smart restore) is confirmed
 * with do not ask again; the choice is saved and both calls return. The second restore has one
 * backed-up call deleted and a new call added. It must show no dialog and only add back the
 * missing call.
 */
package app.calllogs.cloud

import android.preference.PreferenceManager
import android.provider.CallLog
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.backup.calllog.addCall
import app.backup.calllog.deviceCalls
import app.backup.calllog.offMain
import app.backup.core.calllogs.screens.fragments.restore.RestoreOptionDialog
import app.features.backup.openFromHome
import app.features.backup.waitUntil
import com.android.providers.contacts.CallLogProvider
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities.CallLogsBackupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** On the restore screen, a backup file restored into the phone's call log. */
@RunWith(RobolectricTestRunner::class)
class RestoreScreenTest {
    private val app: CallLogsApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun smartRestoreRememberedByDoNotAskAgainSkipsTheDialogNextTime() {
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        addCall(app, null, "5550100", "Alice", CallLog.Calls.INCOMING_TYPE, 1_700_000_000_000, 65)
        addCall(app, null, "5550199", null, CallLog.Calls.MISSED_TYPE, 1_700_000_100_000, 0)
        val backedUp = deviceCalls(app)
        // The backup file is written before the device calls are deleted.
        offMain { app.appComponent().repository.get().backup(null) }
        app.contentResolver.delete(CallLog.Calls.CONTENT_URI, null, null)

        val screen = Robolectric.buildActivity(CallLogsBackupActivity::class.java).setup().get()
        val restore = screen.openFromHome("Restore call logs") as RestoreFragment
        val status = (restore.requireView() as ViewGroup).getChildAt(0) as TextView
        val files = (restore.requireView() as ViewGroup).getChildAt(1) as ListView
        waitUntil { files.adapter.count == 1 }
        files.performItemClick(null, 0, 0)
        // One looper idle lets the option dialog attach before it is looked up by tag.
        waitUntil { true }
        val dialog = restore.childFragmentManager.findFragmentByTag("restore_option") as RestoreOptionDialog
        // In the dialog's layout, child 1 is the option radio group and child 3 is the confirm
        // button.
        val content = dialog.binding.doNotAskAgain.parent as ViewGroup
        (content.getChildAt(1) as RadioGroup).getChildAt(0).performClick()
        dialog.binding.doNotAskAgain.performClick()
        content.getChildAt(3).performClick()
        waitUntil { status.text.startsWith("Restored") }
        // The choice is saved under restore_option_choice, which lets the next tap skip the
        // dialog.
        assertEquals("restore_option_choice_smart_restore", PreferenceManager.getDefaultSharedPreferences(app).getString("restore_option_choice", null))
        assertEquals(backedUp, deviceCalls(app))

        // the next restore asks nothing and, smart, keeps the calls made since
        app.contentResolver.delete(CallLog.Calls.CONTENT_URI, "number = ?", arrayOf("5550100"))
        addCall(app, null, "5550123", "Bob", CallLog.Calls.OUTGOING_TYPE, 1_700_000_200_000, 12)
        files.performItemClick(null, 0, 0)
        // Three calls expected: 5550199 kept without a duplicate, Alice restored, and Bob's newer
        // call left in place.
        waitUntil { deviceCalls(app).size == 3 }
        assertNull(restore.childFragmentManager.findFragmentByTag("restore_option"))
        // Ignoring each call's first field, the device minus Bob's call holds exactly the
        // backed-up calls.
        assertEquals(backedUp.map { it.drop(1) }.toSet(), deviceCalls(app).map { it.drop(1) }.filter { it[0] != "5550123" }.toSet())
    }
}
