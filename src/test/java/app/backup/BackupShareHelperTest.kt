/*
 * Pins the text of BackupShareHelper's duration and relative-time formatting with boundary values.
 */
package app.backup

import org.junit.Assert.assertEquals
import org.junit.Test

class BackupShareHelperTest {
    private val helper = BackupShareHelper()

    @Test
    fun formatDurationShowsTheLargestUnitAndTheNextNonZeroOne() {
        // For example, 3605 is 1 hour and 5 seconds: the minutes are zero, so the next non-zero
        // unit is seconds. 172860 is 172800 plus 60, so it reads 2 days 1 minute. 0 keeps the
        // singular.
        val seconds = listOf(0, 1, 59, 60, 61, 3599, 3600, 3605, 3725, 86399, 86400, 90061, 172860)
        assertEquals(listOf("0 second", "1 second", "59 seconds", "1 minute", "1 minute 1 second", "59 minutes 59 seconds",
            "1 hour", "1 hour 5 seconds", "1 hour 2 minutes", "23 hours 59 minutes", "1 day", "1 day 1 hour", "2 days 1 minute"),
            seconds.map { helper.formatDuration(it.toString()) })
    }

    @Test
    fun timeAgoBuckets() {
        // Offsets are in milliseconds.
        val s = 1_000L
        val m = 60 * s
        val h = 60 * m
        val d = 24 * h
        // the first and last value of each bucket; a time in the future counts as now
        val ago = listOf(-10 * m to "just now", 59 * s to "just now", m to "a minute ago", 2 * m to "2 minutes ago",
            50 * m - s to "49 minutes ago", 50 * m to "an hour ago", 90 * m - s to "an hour ago", 3 * h to "3 hours ago",
            24 * h - s to "23 hours ago", 24 * h to "yesterday", 48 * h - s to "yesterday", 2 * d to "2 days ago",
            7 * d - s to "6 days ago", 7 * d to "a week ago", 14 * d - s to "a week ago", 14 * d to "2 weeks ago",
            28 * d - s to "3 weeks ago", 28 * d to "a month ago", 60 * d - s to "a month ago", 60 * d to "2 months ago",
            360 * d - s to "11 months ago", 360 * d to "a year ago", 730 * d - s to "a year ago", 730 * d to "2 years ago")
        // With m one minute, 50*m - s reads 49 minutes ago, while 50*m already reads an hour ago.
        val now = System.currentTimeMillis()
        // Each offset is subtracted from now and passed as a string of epoch milliseconds.
        assertEquals(ago.map { it.second }, ago.map { helper.timeAgo((now - it.first).toString()) })
        // a time in seconds is read as seconds; no time or no number gives no text
        assertEquals(listOf("3 hours ago", null, null),
            listOf(helper.timeAgo((now / 1000 - 3 * 3600).toString()), helper.timeAgo(null), helper.timeAgo("soon")))
    }
}
