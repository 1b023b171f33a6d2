/*
 * Declares the suspend read and write steps of a restorer; each task argument may be null, so
 * progress reporting is optional.
 */
package app.restore

import app.task.BackupTask
import app.task.RestoreTask

/** Reads records from the phone and writes backed-up records back into it. */
abstract class AbstractDataRestorer<E, M> {
    abstract suspend fun fetchCallLogs(task: BackupTask<E>?): List<M>

    abstract suspend fun restore(entries: List<M>, replaceExisting: Boolean, task: RestoreTask<E>?)
}
