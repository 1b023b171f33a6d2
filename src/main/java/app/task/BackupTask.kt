/*
 * Tracks read progress; updateProgress stores both counts and forwards them to any listener.
 */
package app.task

/** Progress of reading the phone's call log for a backup. */
class BackupTask<T>(var listener: TaskListener? = null) {
    var isCompleted = false
    var progress = 0
    var total = 0

    val state: Boolean
        get() = isCompleted

    fun updateProgress(current: Int, total: Int) {
        progress = current
        this.total = total
        // The order flips here: the listener gets total first, then current.
        listener?.onProgress(total, current)
    }
}
