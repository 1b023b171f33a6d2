/*
 * Plain progress state with an optional listener; it holds no logic.
 */
package app.task

/** Progress of writing backed-up call logs into the phone's call log. */
class RestoreTask<T>(var listener: TaskListener? = null) {
    var isCompleted = false
    var progress = 0
    var total = 0
}
