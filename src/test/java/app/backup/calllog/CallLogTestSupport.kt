/*
 * Helpers shared by the call log tests: addCall and deviceCalls write and read rows of the
 * provider registered under CallLog.AUTHORITY, row flattens a CallLogEntry for comparison, and
 * offMain runs repository work on a worker thread. The two row formats differ: deviceCalls gives
 * six provider columns, while row gives all eight entry fields.
 */
package app.backup.calllog

import android.content.ContentValues
import android.content.Context
import android.provider.CallLog
import app.calllog.model.CallLogEntry
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper

/** Shared by the data-level tests: the phone's call log rows, entries as rows, a worker run. */

/** Adds a call to the registered stand-in call log; [id] null lets the provider choose it. */
fun addCall(context: Context, id: Long?, number: String, name: String?, type: Int, date: Long, duration: Int, isRead: Int? = null) {
    val values = ContentValues()
    // With no id the key is left out so the provider assigns one; name and isRead are put even
    // when null.
    if (id != null) values.put(CallLog.Calls._ID, id)
    values.put(CallLog.Calls.NUMBER, number)
    values.put(CallLog.Calls.CACHED_NAME, name)
    values.put(CallLog.Calls.TYPE, type)
    values.put(CallLog.Calls.DATE, date)
    values.put(CallLog.Calls.DURATION, duration)
    values.put(CallLog.Calls.IS_READ, isRead)
    context.contentResolver.insert(CallLog.Calls.CONTENT_URI, values)
}

/** The call log's rows as (_id, number, date, duration, type, name), by id. */
fun deviceCalls(context: Context): List<List<String?>> {
    val columns = arrayOf(CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE, CallLog.Calls.CACHED_NAME)
    val rows = mutableListOf<List<String?>>()
    // Sorting by _ID makes the order stable, every column comes back as a string, and the !! fails
    // here if no cursor is returned.
    context.contentResolver.query(CallLog.Calls.CONTENT_URI, columns, null, null, CallLog.Calls._ID)!!.use { c ->
        while (c.moveToNext()) rows.add(columns.indices.map { c.getString(it) })
    }
    return rows
}

fun CallLogEntry.row(): List<String?> = listOf(id, contactName, isRead, phoneNumber, phoneNumberSearchable, callType, dateTime, duration)

/**
 * Runs [block] on a worker thread while the test thread idles the main looper, for the app's
 * work that is posted to the main thread.
 */
fun <T> offMain(block: suspend () -> T): T {
    val task = FutureTask { runBlocking { block() } }
    Thread(task).start()
    // Until the task finishes or 30 seconds pass, the main looper is idled every 2 ms, so work the
    // block posts to the main thread runs while the worker waits on it.
    val end = System.currentTimeMillis() + 30_000
    while (!task.isDone && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(2)
    }
    try {
        // If the task is still running after the deadline, this waits one more second and then
        // throws TimeoutException.
        return task.get(1, java.util.concurrent.TimeUnit.SECONDS)
    } catch (e: ExecutionException) {
        // Unwrapping the cause lets callers see the block's own exception, such as an
        // XmlPullParserException.
        throw e.cause!!
    }
}
