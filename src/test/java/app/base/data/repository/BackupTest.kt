/*
 * Checks a backup end to end: calls added to a Robolectric call log provider are written to an XML
 * file, stored by the repository under the file's id, and parsed back from the file, and all three
 * must give the same rows. Header values set as preferences through BillingUtils appear as tags in
 * the file. The second test opens the backup screen with no provider registered and expects a
 * reported DeviceException, no file on disk and no recorded backup.
 */
package app.base.data.repository

import android.provider.CallLog
import android.util.Xml
import androidx.test.core.app.ApplicationProvider
import app.backup.BillingUtils
import app.backup.calllog.addCall
import app.backup.calllog.offMain
import app.backup.calllog.row
import app.calllog.data.xmlparse.ExternalStorageDataSource
import app.calllog.data.xmlparse.XmlParsingUtils
import app.calllog.model.CallLogEntry
import app.calllogs.cloud.openHomeRow
import app.features.backup.texts
import app.features.backup.waitUntil
import app.features.backup.withText
import com.android.providers.contacts.CallLogProvider
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import com.syrirel.allinonebackup.core.exception.DeviceException
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.w3c.dom.Element

/** The component's repository backs up the phone's call log. */
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private val app: CallLogsApplication = ApplicationProvider.getApplicationContext()
    private val repository = app.appComponent().repository.get()

    @Test
    fun backupWritesFileAndEntriesThatParseBack() {
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        // The provider assigns ids 1, 2 and 3 in insertion order, and the read flags are 1, unset
        // and 0.
        addCall(app, null, "+1 (555) 010-2030", "Alice", CallLog.Calls.INCOMING_TYPE, 1_700_000_000_000, 65, 1)
        addCall(app, null, "5550199", null, CallLog.Calls.MISSED_TYPE, 1_700_000_100_000, 0)
        addCall(app, null, "5550123", "Bob", CallLog.Calls.OUTGOING_TYPE, 1_700_000_200_000, 12, 0)
        val header = mapOf("platform_version_name" to "VANILLA_ICE_CREAM", "platform_version_code" to "35",
            "app_name" to "Call Logs Backup", "app_version_name_current" to "1.0.22")
        // The backup copies these preferences into the file's header, which headerTags checks
        // below.
        header.forEach { (key, value) -> BillingUtils.setStringPref(app, key, value) }
        BillingUtils.setIntPref(app, "app_version_code_current", 51)

        val file = offMain { repository.backup(null) }

        // Rows are in row() order. The searchable number keeps digits only, so +1 (555) 010-2030
        // becomes 15550102030, and the INCOMING, MISSED and OUTGOING call types are 1, 3 and 2.
        val expected = listOf(
            listOf("1", "Alice", "1", "+1 (555) 010-2030", "15550102030", "1", "1700000000000", "65"),
            listOf("2", null, null, "5550199", "5550199", "3", "1700000100000", "0"),
            listOf("3", "Bob", "0", "5550123", "5550123", "2", "1700000200000", "12"))
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(File(file.path))
        // Returns the text of the first element with that tag anywhere below parent.
        fun text(parent: Element, tag: String) = parent.getElementsByTagName(tag).item(0).textContent
        val data = doc.getElementsByTagName("Datum")
        val datums = (0 until data.length).map { data.item(it) as Element }
            .map { d -> listOf("ID", "Name", "PhoneNumber", "CallType", "Timestamp", "Duration").map { text(d, it) } }
        // A missing name is written as an empty Name element.
        assertEquals(expected.map { listOf(it[0], it[1] ?: "", it[3], it[5], it[6], it[7]) }, datums.sortedBy { it[0] })
        // Platform reads Android with no preference set, while the other five tags come from the
        // preferences set above.
        val headerTags = mapOf("Platform" to "Android", "PlatformVersionName" to "VANILLA_ICE_CREAM", "PlatformVersionCode" to "35",
            "ApplicationName" to "Call Logs Backup", "ApplicationVersionName" to "1.0.22", "ApplicationVersionCode" to "51")
        assertEquals(headerTags, headerTags.mapValues { text(doc.documentElement, it.key) })
        // the file's three timestamps come back in the parsed metadata
        val metadata = offMain { XmlParsingUtils.companion.parseCallLogs(Xml.newPullParser().apply { setInput(File(file.path).reader()) }) }.metadata
        assertEquals(listOf("CreateTimestamp", "BackupTimestamp", "ImportTimeStamp").map { text(doc.documentElement, it) },
            listOf(metadata.createTimestamp, metadata.backupTimestamp, metadata.importTimestamp))

        assertEquals(3, file.count)
        assertEquals(listOf(file), offMain { repository.getBackupFiles() })
        // Entries stored under the file's id, flattened with row() and sorted by id, match the
        // expected rows.
        val stored = offMain { repository.getCallLogs(file.id) }.map { (it as CallLogEntry).row() }
        assertEquals(expected, stored.sortedBy { it[0] })
        // Reading the file back also gives the read flag and the searchable number, which the six
        // Datum tags checked above leave out, so the file holds more than those tags.
        val parsed = offMain { ExternalStorageDataSource(app).readCallLogs(file.path) }.map { it.row() }
        assertEquals(expected, parsed.sortedBy { it[0] })
    }

    @Test
    fun backupWithoutCallLogProviderFailsAndWritesNothing() {
        // No provider is registered in this test, so reading the call log fails.
        val screen = openHomeRow("Back up call logs").requireView()
        screen.withText("Back up now")!!.performClick()
        waitUntil { screen.texts().any { it.startsWith("Backup failed") } }
        assertTrue(screen.texts().contains("Backup failed: The phone's call log could not be read or written"))
        assertTrue(ShadowLog.getLogsForTag("ErrorReporting").any { it.throwable is DeviceException })
        // isNullOrEmpty also passes when the backup folder does not exist and listFiles returns
        // null.
        assertTrue(File(ExternalStorageDataSource(app).backupFolder).listFiles().isNullOrEmpty())
        assertEquals(emptyList<Any>(), offMain { repository.getBackupFiles() })
    }
}
