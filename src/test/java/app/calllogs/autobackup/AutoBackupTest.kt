/*
 * Drives auto backup scheduling. The time manager picks the next backup time from an unsorted
 * list. The holder saves times that start() reads back and turns into one enqueued unique work,
 * and running that work writes a backup file and enqueues the next run. clockAt fakes the local
 * time by changing the default time zone rather than the clock. restoreZone puts the host's zone
 * back after each test.
 */
package app.calllogs.autobackup

import android.provider.CallLog
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.backup.calllog.addCall
import app.backup.calllog.offMain
import app.backup.calllogs.domain.model.time.AutoBackupTime
import com.android.providers.contacts.CallLogProvider
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import java.io.File
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The next backup time, its unique work, and the worker's backup. */
@RunWith(RobolectricTestRunner::class)
class AutoBackupTest {
    private val app: CallLogsApplication = ApplicationProvider.getApplicationContext()
    private val holder = app.appComponent().autoBackup.get()
    private val timeManager = holder.autoBackupWorkManager.timeManager
    private val zone = TimeZone.getDefault()

    /** Moves the local clock to [hour]:[minute]:05 today by choosing the default time zone. */
    private fun clockAt(hour: Int, minute: Int) {
        val dayMs = 86_400_000L
        // Gives the UTC offset that makes the local time hour:minute:05, folded into the range 0
        // until one day. At 20:00 UTC, a target of 14:30:05 gives (52,205,000 − 72,000,000 +
        // 86,400,000) % 86,400,000 = 66,605,000 ms.
        val offset = ((hour * 60 + minute) * 60_000L + 5_000 - System.currentTimeMillis() % dayMs + dayMs) % dayMs
        // Offsets past half a day are taken the other way, so 66,605,000 ms becomes −19,795,000 ms
        // (−5 h 29 min 55 s).
        TimeZone.setDefault(SimpleTimeZone((if (offset > dayMs / 2) offset - dayMs else offset).toInt(), "test"))
    }

    private fun next(vararg times: Pair<Int, Int>): String {
        timeManager.setBackupTimes(ArrayList(times.map { AutoBackupTime(it.first, it.second) }))
        // Encodes the result as "hour:minute nextDay". Minutes are not zero padded, as "11:5"
        // below shows.
        return timeManager.findNextBackupTime().let { "${it.time} ${it.nextDay}" }
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun nextIsEarliestLaterTimeElseEarliestNextDay() {
        // At 14:30:05 a time equal to the current minute already counts as passed, so 14:30 alone
        // moves to the next day. At 20:00 every time is past, so the earliest, 7:30, is picked
        // even though it is listed last.
        clockAt(14, 30)
        assertEquals("14:45 false", next(9 to 0, 14 to 30, 14 to 45))
        assertEquals("14:30 true", next(14 to 30))
        clockAt(10, 20)
        assertEquals("11:5 false", next(18 to 45, 11 to 5, 7 to 30))
        clockAt(20, 0)
        assertEquals("7:30 true", next(18 to 45, 11 to 5, 7 to 30))
    }

    @Test
    fun savedTimesScheduleUniqueWorkWhoseWorkerBacksUp() {
        clockAt(14, 30)
        holder.setBackupTimes(arrayListOf(AutoBackupTime(9, 0), AutoBackupTime(13, 15), AutoBackupTime(14, 10)))
        val next = timeManager.findNextBackupTime()
        assertEquals("9:0 true", "${next.time} ${next.nextDay}")
        val at = timeManager.toCalendar(next)
        assertEquals(Calendar.getInstance().apply { add(Calendar.DATE, 1) }.get(Calendar.DATE), at.get(Calendar.DATE))
        // Emptied in memory, so the next assertion can only pass if start() reads the saved times
        // back.
        timeManager.backupTimes.clear()
        holder.start() // the times come back through CallLogsFetcher
        assertEquals("[9:0, 13:15, 14:10]", timeManager.backupTimes.toString())

        val workManager = WorkManagerImpl.getInstance(app)
        fun works() = offMain { WorkManager.getInstance(app).getWorkInfosForUniqueWork("CallLogsAIOBWorkName").get() }
        val work = works().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertTrue(work.tags.contains("autoCallLogsAIOBWorkTag"))
        val delay = offMain { workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString()).initialDelay }
        // From 14:30:05 to 9:00 the next day is 18 h 29 min 55 s, within a minute of 18 h 30 min.
        assertTrue("$delay", Math.abs(delay - (18 * 60 + 30) * 60_000L) < 60_000)

        // The worker reads the device call log, so a call log provider must be registered before
        // the call is added.
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        addCall(app, null, "5550123", "Bob", CallLog.Calls.OUTGOING_TYPE, 1_700_000_200_000, 12, 0)
        workManager.startWork(work.id.toString())
        // Once the worker has run, the unique work carries a new id, so the id change is polled
        // for up to 30 s.
        val end = System.currentTimeMillis() + 30_000
        var after = works()
        while (after.single().id == work.id && System.currentTimeMillis() < end) after = works()
        assertEquals(WorkInfo.State.ENQUEUED, after.single().state) // the worker scheduled the next run
        val file = offMain { app.appComponent().repository.get().getBackupFiles() }.single()
        assertEquals(1, file.count)
        assertTrue(File(file.path).readText().contains("5550123"))
    }
}
