/*
 * Fills the device log with five calls a minute apart, opens the call log list, and checks each
 * row's texts and icon, newest first. Searching then filters rows by digits, with prefix matches
 * before suffix matches. A row's call and message images start dial and SMS intents for its
 * number. A search with no match shows a single "No data found" row.
 */
package app.calllogs.list

import android.content.Intent
import android.provider.CallLog.Calls
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.backup.calllog.addCall
import app.calllogs.databinding.CallLogsRowBindingImpl
import app.features.backup.openFromHome
import app.features.backup.texts
import app.features.backup.waitUntil
import com.android.providers.contacts.CallLogProvider
import com.syrirel.allinonebackup.calllogsbackup.R
import com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities.CallLogsBackupActivity
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The phone's calls listed with their values and icons, searched by number, called and messaged. */
@RunWith(RobolectricTestRunner::class)
class CallLogsListTest {
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun listSearchAndRowActions() {
        // In UTC the first call, at 1_700_000_000_000 ms, shows as 10:13:20 PM, and each later
        // call a minute on.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(android.provider.CallLog.AUTHORITY)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val t = 1_700_000_000_000L
        addCall(app, null, "5550100", "Alice", Calls.INCOMING_TYPE, t, 65)
        addCall(app, null, "5550199", null, Calls.OUTGOING_TYPE, t + 60_000, 3725)
        addCall(app, null, "7770100", null, Calls.MISSED_TYPE, t + 120_000, 0)
        // Type 1001 is expected to show as Outgoing with the outgoing icon (second row below).
        addCall(app, null, "5551001", null, 1001, t + 180_000, 59)
        addCall(app, null, "8885550", null, Calls.VOICEMAIL_TYPE, t + 240_000, 30)
        val activity = Robolectric.buildActivity(CallLogsBackupActivity::class.java).setup().get()
        val root = activity.openFromHome("View call logs").requireView() as ViewGroup
        val list = root.getChildAt(1) as RecyclerView
        // A fixed 1080 by 5000 measure and layout makes the RecyclerView bind every row as a
        // child.
        fun rows(): List<View> {
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 5000)
            return (0 until list.childCount).map(list::getChildAt)
        }
        fun binding(row: View) = row.getTag(R.id.dataBinding) as CallLogsRowBindingImpl
        // the row's texts after its time-ago title (newer JDKs put a narrow space before PM), then its icon
        fun shown() = rows().map { it.texts().drop(1).map { s -> s.replace('\u202f', ' ') } + shadowOf(binding(it).iconView.drawable).createdFromResId }
        // A missed call shows no type, so its type is null and left out. Durations read as words:
        // 3725 s gives "1 hour 2 minutes", 65 s gives "1 minute 5 seconds".
        fun row(number: String, type: String?, time: String, duration: String, icon: Int) =
            listOf(number) + listOfNotNull(type) + listOf("Date: Nov 14, 2023", "Time: 10:$time PM", duration, "Call", "Message", icon)

        waitUntil { rows().size == 5 }
        assertEquals(listOf(
            row("8885550", "Voicemail", "17:20", "30 seconds", R.drawable.ic_call_voicemail_black_24),
            row("5551001", "Outgoing", "16:20", "59 seconds", R.drawable.ic_call_made_black_24dp),
            row("7770100", null, "15:20", "0 second", R.drawable.ic_call_missed_black_24dp),
            row("5550199", "Outgoing", "14:20", "1 hour 2 minutes", R.drawable.ic_call_made_black_24dp),
            row("5550100", "Incoming", "13:20", "1 minute 5 seconds", R.drawable.ic_call_received_black_24dp)), shown())
        // The missed call's type view is gone, which is why texts() skips it.
        assertEquals(View.GONE, binding(rows()[2]).typeView.visibility)

        val search = root.getChildAt(0) as EditText
        search.setText("555")
        waitUntil { rows().size == 4 }
        // The three numbers starting with 555 come first, newest first, then 8885550, which only
        // ends with it.
        assertEquals(listOf("5551001", "5550199", "5550100", "8885550"), rows().map { binding(it).numberView.text.toString() })

        // Clicks the image and returns the action and data of the activity it started.
        fun tap(image: View) = image.performClick().let { shadowOf(activity).nextStartedActivity.run { action to dataString } }
        assertEquals(listOf(Intent.ACTION_DIAL to "tel:5550199", Intent.ACTION_SENDTO to "smsto:5550199"),
            binding(rows()[1]).run { listOf(tap(primaryImageView), tap(secondaryImageView)) })

        search.setText("555 01") // a number as it is written: its digits are searched
        waitUntil { rows().size == 2 }
        assertEquals(listOf("5550199", "5550100"), rows().map { binding(it).numberView.text.toString() })

        search.setText("42")
        // No match leaves one placeholder row rather than an empty list.
        waitUntil { rows().size == 1 && rows()[0].texts() == listOf("No data found") }
    }
}
