/*
 * Every method has an empty default, so implementers override only what they need.
 */
package app.task

/** Receives what a backup or restore task reports while it runs. */
interface TaskListener {
    fun onMessage(message: String) {}

    fun onProgress(total: Int, current: Int) {}

    fun onStateChanged(completed: Boolean) {}
}
