/*
 * Checks the backup screen's spinner adapter: under two themes it lists each call's number once,
 * in first-seen order, and under the third there is no adapter. Each build follows a write of the
 * theme preference.
 */
package com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities

import app.backup.BillingUtils
import app.calllog.model.CallLogEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpinnerAdapterTest {
    @Test
    fun themeAdapterListsEachNumberOnceInOrder() {
        val activity = Robolectric.buildActivity(CallLogsBackupActivity::class.java).setup().get()
        val calls = listOf("5550199", "5550100", "5550199", "+1 555-0123").map { CallLogEntry.create("1", null, null, it, "", "1", "0", "0") }
        fun numbers(theme: String): List<String>? {
            BillingUtils.setStringPref(activity, BillingUtils.THEME_NAME_KEY, theme)
            return activity.buildSpinnerAdapter(calls)?.run { (0 until count).map { getItem(it)!! } }
        }
        // The second 5550199 is dropped, and +1 555-0123 keeps only its digits.
        val unique = listOf("5550199", "5550100", "15550123")
        assertEquals(listOf(unique, unique, null), listOf(numbers("Night Theme"), numbers("Orange"), numbers("Light")))
    }
}
