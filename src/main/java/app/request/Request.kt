/*
 * Holds the calling thread with runBlocking for the whole repository restore, so it must not run
 * on the main thread; RestoreTask.Executor calls it on its worker.
 */
package app.request

import android.accounts.Account
import app.features.restore.RestoreTask
import kotlinx.coroutines.runBlocking

/**
 * One attempt of a cloud restore: downloads the task's backup for [account] and writes it into the
 * phone's call log. A retry ([firstAttempt] false) signs in again first.
 */
class Request(val account: Account, val firstAttempt: Boolean, val task: RestoreTask) {
    /** Blocks until the restore ends; runs on the task's worker thread. */
    fun run() = runBlocking {
        val signedIn = if (firstAttempt) account else task.repository.signIn()
        // Each attempt gets a new app.task.RestoreTask, which is a different class from the
        // caller's, carrying the same listener.
        task.repository.restoreCloudBackup(signedIn, task.client, task.name, task.replaceExisting, app.task.RestoreTask(task.listener))
    }
}
