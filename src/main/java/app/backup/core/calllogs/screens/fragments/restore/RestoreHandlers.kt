/*
 * Each handler holds a `RestoreTask` and reports only through its nullable listener, so a task
 * without a listener runs silently. `ResultHandler` reports state only on success and hands a
 * failure to `task.retry()`. `RetryResultHandler` always ends with `onStateChanged`, passing
 * whether the retry succeeded.
 */
package app.backup.core.calllogs.screens.fragments.restore

import app.backup.core.common.callback.CallbackRegistry
import app.features.restore.RestoreTask
import app.request.Request

// The handlers of a cloud restore run: the first attempt (Start/Result) and its one retry
// (RetryStart/RetryResult). They run on the main thread and report to the task's listener.

class StartHandler(private val task: RestoreTask) : CallbackRegistry.StartCallback {
    override fun onStart(request: Request) {
        task.listener?.onMessage("Restoring ${task.name}...")
    }
}

class ResultHandler(private val task: RestoreTask) : CallbackRegistry.ResultCallback {
    override fun onResult(request: Request, error: Throwable?) {
        // On success the state is reported as true. On failure nothing reaches the listener here,
        // and the outcome is left to the retry.
        if (error == null) {
            task.listener?.onMessage("Restored ${task.name}")
            task.listener?.onStateChanged(true)
        } else {
            task.retry()
        }
    }
}

class RetryStartHandler(private val task: RestoreTask) : CallbackRegistry.StartCallback {
    override fun onStart(request: Request) {
        task.listener?.onMessage("Restore of ${task.name} failed, trying again...")
    }
}

class RetryResultHandler(private val task: RestoreTask) : CallbackRegistry.ResultCallback {
    override fun onResult(request: Request, error: Throwable?) {
        if (error == null) {
            task.listener?.onMessage("Restored ${task.name}")
        } else {
            // A null `error.message` is printed by the string template as the text "null".
            task.listener?.onMessage("Restore failed: ${error.message}")
        }
        // Called on both branches, so after the retry the listener always learns the final
        // outcome, true or false.
        task.listener?.onStateChanged(error == null)
    }
}
