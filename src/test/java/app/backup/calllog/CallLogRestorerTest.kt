/*
 * Runs the repository's backup and restore, and the restorer directly, against a Robolectric call
 * log provider, then reads the rows back with deviceCalls to compare. Each call list a, b and c is
 * a row in deviceCalls' column order (_id, number, date, duration, type, name), and add turns it
 * into an addCall insert, so one value serves both to write a row and to expect it. The second
 * argument of restore picks the mode: false merges into the call log, true replaces it with the
 * file's calls.
 */
package app.backup.calllog

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.provider.CallLog
import androidx.test.core.app.ApplicationProvider
import app.backup.core.common.model.BackupEntity
import app.calllog.model.CallLogEntry
import com.android.providers.contacts.CallLogProvider
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParserException

/** Backup files restored into the phone's call log. */
@RunWith(RobolectricTestRunner::class)
class CallLogRestorerTest {
    private val app: CallLogsApplication = ApplicationProvider.getApplicationContext()
    private val repository = app.appComponent().repository.get()
    private val restorer = CallLogRestorer(app)
    private val a = listOf("1", "5550101", "1700000000001", "10", "1", "Ann")
    private val b = listOf("2", "5550102", "1700000000002", "20", "2", null)
    private val c = listOf("3", "5550103", "1700000000003", "30", "3", "Cid")

    /**
     * The id defaults to the list's own id; passing null lets the provider assign one, which is
     * how d gets its id below.
     */
    private fun add(call: List<String?>, id: Long? = call[0]!!.toLong()) =
        addCall(app, id, call[1]!!, call[5], call[4]!!.toInt(), call[2]!!.toLong(), call[3]!!.toInt())

    /** Counts the batches that reach the call log. */
    class BatchCountingProvider : CallLogProvider() {
        var batches = 0
        // The count rises only after the batch returns, so a batch that throws is not counted.
        override fun applyBatch(operations: ArrayList<ContentProviderOperation>) = super.applyBatch(operations).also { batches++ }
    }

    @Test
    fun smartAddsOnlyMissingCallsAndBruteLeavesExactlyTheFile() {
        // Registering the provider under CallLog.AUTHORITY routes the app's content resolver calls
        // to it, so the backup can read these rows.
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        listOf(a, b, c).forEach { add(it) }
        val file = offMain { repository.backup(null) }
        // the call log now holds a as saved, b's id with other content, no c, and another call d
        val b2 = listOf("2", "5550999", "1700000000009", "90", "2", null)
        app.contentResolver.update(CallLog.Calls.CONTENT_URI, ContentValues().apply { put(CallLog.Calls.NUMBER, b2[1]); put(CallLog.Calls.DATE, b2[2]); put(CallLog.Calls.DURATION, b2[3]) }, "_id = 2", null)
        app.contentResolver.delete(CallLog.Calls.CONTENT_URI, "_id = 3", null)
        val d = listOf("4", "5550104", "1700000000004", "40", "1", "Dan")
        add(d, null)

        // Merge: a matches and is left alone, b2 and d stay, c returns with its id 3, and b, whose
        // id 2 now holds other content, is added under the next free id, 5.
        offMain { repository.restore(file, false, null) }
        assertEquals(listOf(a, b2, c, d, listOf("5") + b.drop(1)), deviceCalls(app))

        // Replace: b2, d and the extra copy of b are gone, leaving exactly the file's three rows.
        offMain { repository.restore(file, true, null) }
        assertEquals(listOf(a, b, c), deviceCalls(app))
    }

    @Test
    fun moreThan500EntriesGoThroughBatchesOf10() {
        val provider = Robolectric.buildContentProvider(BatchCountingProvider::class.java).create(CallLog.AUTHORITY).get()
        add(a)
        // 501 calls with ids 1 to 501 and no name; a's id 1 clashes with the first of them.
        val entries = (1..501).map { CallLogEntry.create("$it", null, null, "555$it", "", "1", "17000000$it", "$it") }
        runBlocking { restorer.restore(entries, true, null) }
        // 501 rows in batches of 10 make 50 full batches and one batch of a single row, 51 in all.
        assertEquals(51, provider.batches)
        // The row a added first is replaced by entry 1, and each restored row keeps its entry's
        // id.
        assertEquals(entries.map { listOf(it.id, it.phoneNumber, it.dateTime, it.duration, "1", null) }, deviceCalls(app))
    }

    @Test
    fun unreadableFileFailsAndChangesNothing() {
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        add(a)
        val broken = File(app.filesDir, "broken.xml").apply { writeText("not a backup file") }
        // The file is not XML, so parsing throws; offMain rethrows the worker's own exception,
        // which assertThrows matches.
        assertThrows(XmlPullParserException::class.java) {
            offMain { repository.restore(BackupEntity(1, broken.name, broken.path, 0, 1, true), true, null) }
        }
        // Even in replace mode the call log is untouched, so nothing is deleted when the file
        // fails to parse.
        assertEquals(listOf(a), deviceCalls(app))
    }

    @Test
    fun restoreModeAndContentValues() = runBlocking {
        // resolveRestoreMode maps its two flags to 0, 2, 3 and 1 for (false, false), (true,
        // false), (false, true) and (true, true).
        assertEquals(listOf(0, 2, 3, 1), listOf(false to false, true to false, false to true, true to true).map { restorer.resolveRestoreMode(it.first, it.second) })
        val entry = CallLogEntry.create("7", null, "1", "5550107", "", "2", "1700000000007", "70")
        val withId = restorer.toContentValues(entry, true)
        assertEquals(listOf("7", "5550107", "1700000000007", "70", "2", "1"),
            listOf(CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE, CallLog.Calls.IS_READ).map { withId.getAsString(it) })
        // A missing name is still put as a key that holds null.
        assertTrue(withId.containsKey(CallLog.Calls.CACHED_NAME))
        assertNull(withId.get(CallLog.Calls.CACHED_NAME))
        val withoutId = restorer.toContentValues(entry, false)
        assertFalse(withoutId.containsKey(CallLog.Calls._ID))
        // Leaving out the id removes that one key and nothing else, so the provider assigns the
        // row's id.
        assertEquals(withId.size() - 1, withoutId.size())
    }
}
