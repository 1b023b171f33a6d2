/*
 * Walks the saved backups screen from the main screen: it starts empty, then lists two backups
 * made through the repository with their call counts, shares one as a cached copy through the
 * chooser, deletes it from the long-press options, and opens the other from the backup files list.
 * offMain runs repository calls off the main thread, while waitUntil lets the screens finish
 * loading. The second backup holds two calls because the first call stays in the call log.
 */
package app.backup.core.calllogs.screens.fragments.saved

import android.content.Intent
import android.net.Uri
import android.provider.CallLog
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.backup.calllog.addCall
import app.backup.calllog.offMain
import app.backup.core.calllogs.screens.fragments.backups.BackupsFragment
import app.backup.core.feature.share.ui.backup.file.SharedBackupFileFragment
import app.features.backup.openFromHome
import app.features.backup.shownFragment
import app.features.backup.texts
import app.features.backup.waitUntil
import app.features.backup.withText
import com.android.providers.contacts.CallLogProvider
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities.CallLogsBackupActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.lifecycle.ViewModelProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The saved backups, through the main screen: listed, shared, deleted and viewed. */
@RunWith(RobolectricTestRunner::class)
class SavedBackupsTest {
    private val app: CallLogsApplication = ApplicationProvider.getApplicationContext()
    private val repository = app.appComponent().repository.get()

    init {
        // lifecycle 2.2 keeps the first Application in a static factory of AndroidViewModels; the host
        // makes a new Application for each test, so forget the one an earlier test left there
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun savedFilesListShareDeleteAndView() {
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        val screen = Robolectric.buildActivity(CallLogsBackupActivity::class.java).setup().get()
        val saved = screen.openFromHome("Saved backups") as SavedFilesFragment
        // Waiting until loading ends means the empty-list text checked next is final.
        waitUntil { !saved.filesAdapter.loading }
        assertEquals(listOf("No backup files yet"), saved.requireView().texts())

        addCall(app, null, "5550100", "Alice", CallLog.Calls.INCOMING_TYPE, 1_700_000_000_000, 65)
        // The first backup holds the single call; the second, made after another call is added,
        // holds both.
        val one = offMain { repository.backup(null) }
        addCall(app, null, "5550199", "Bob", CallLog.Calls.MISSED_TYPE, 1_700_000_100_000, 0)
        val two = offMain { repository.backup(null) }
        // The list shows the two new files only after this click and the wait below.
        saved.binding.progressView.performClick()
        waitUntil { saved.filesAdapter.files.size == 2 && !saved.filesAdapter.loading }
        val shown = saved.requireView().texts()
        for ((file, count) in listOf(one to 1, two to 2)) {
            // Each file's summary is the next text after its name in the view tree and must carry
            // its count: 1 for the first file, 2 for the second.
            assertTrue(shown[shown.indexOf(file.name) + 1].contains(" - $count call logs - "))
        }

        // a tap shares a cached copy of the file through the chooser
        val row = saved.requireView().withText(one.name)!!.parent.parent as View
        // The clickable row is the grandparent of the name's TextView.
        row.performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/xml", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared uri points into the shareablebackups cache under the file's own name, not at
        // the file's original path.
        assertTrue(uri.path!!.endsWith("/shareablebackups/${one.name}"))
        // left open: closing a provider's stream fails under Java 17 unless java.io is opened to Robolectric
        assertEquals(File(one.path).readText(), app.contentResolver.openInputStream(uri)!!.reader().readText())

        // the options' Delete removes the file, its call logs and its row
        row.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        // Position 2 in the options dialog is Delete, and the wait then sees one file left.
        waitUntil { saved.filesAdapter.files.size == 1 }
        assertFalse(File(one.path).exists())
        // Deleting also removes the file's stored call logs, while the second file keeps its two
        // rows.
        assertEquals(0, offMain { repository.getCallLogs(one.id) }.size)
        assertEquals(2, offMain { repository.getCallLogs(two.id) }.size)
        assertEquals(listOf(two), offMain { repository.getBackupFiles() })
        assertFalse(saved.requireView().texts().contains(one.name))

        // the list of backup files shows a file's calls on a tap
        screen.onBackPressed()
        // Going back returns to the main screen so its Backup files row can be opened.
        val backups = screen.openFromHome("Backup files") as BackupsFragment
        waitUntil { backups.view!!.texts().contains(two.name) }
        (backups.requireView().withText(two.name)!!.parent.parent as View).performClick()
        // The header gives the file name and its count, and the list shows the second call's
        // number.
        waitUntil { (screen.shownFragment() as SharedBackupFileFragment).view!!.texts().first() == "${two.name}: 2 call logs" }
        assertTrue(screen.shownFragment().requireView().texts().contains("5550199"))
    }
}
