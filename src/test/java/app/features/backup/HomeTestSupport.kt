/*
 * Helpers shared by the screen tests. waitUntil drives the main looper while background threads
 * run. texts and withText read and find what a screen shows. openFromHome taps a home list row and
 * returns the fragment it puts in the primary container.
 */
package app.features.backup

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.syrirel.allinonebackup.calllogsbackup.R
import com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities.CallLogsBackupActivity
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** Shared by the screen tests: the main screen's home list, the texts a screen shows, waiting. */

/** Idles the main looper until [condition] holds, while background work runs (60 s at most: a cold host loads classes slowly). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (System.currentTimeMillis() < end) {
        // Each round runs 10 ms of queued main thread work, then sleeps 2 ms so background threads
        // can post results; waitUntil { true } therefore idles just once.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        if (condition()) return
        Thread.sleep(2)
    }
    // Fails the test rather than letting it hang.
    throw AssertionError("timed out")
}

/** The texts of the visible TextViews under this view, in order. */
fun View.texts(): List<String> = when {
    // A view that is gone or invisible hides its whole subtree.
    visibility != View.VISIBLE -> emptyList()
    // Checked before ViewGroup. An EditText counts as a TextView and contributes its text.
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The TextView under this view that shows [text], if any. */
fun View.withText(text: String): View? = when {
    // Exact match only; the first match in depth-first order wins.
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/**
 * Throws if the container holds no fragment.
 */
fun CallLogsBackupActivity.shownFragment(): Fragment = supportFragmentManager.findFragmentById(R.id.primaryFragmentContainer)!!

/** Taps the home list's row [label] once the list takes taps; returns the screen it opens. */
fun CallLogsBackupActivity.openFromHome(label: String): Fragment {
    val home = shownFragment() as BackupFragment
    waitUntil { !home.adapter.enabled }
    val root = home.requireView() as ViewGroup
    val list = (0 until root.childCount).map(root::getChildAt).filterIsInstance<RecyclerView>().single()
    // the rows below the screen's end are laid out once scrolled to
    (0 until list.adapter!!.itemCount).firstNotNullOf { list.scrollToPosition(it); waitUntil { true }; list.withText(label) }.performClick()
    // Lets the tap's fragment change take effect before the container is read.
    waitUntil { true }
    return shownFragment()
}
