/*
 * Bundles one restore's inputs with an Executor that runs each Request on a single worker thread
 * and reports back through a CallbackRegistry on the main thread. start and retry differ only in
 * the ActionLambda mode they pass: 8 or 7.
 */
package app.features.restore

import android.accounts.Account
import android.os.Handler
import android.os.Looper
import app.backup.core.common.callback.CallbackRegistry
import app.base.data.repository.BaseCallLogRepository
import app.core.cloud.CloudClient
import app.request.Request
import app.task.TaskListener
import java.util.concurrent.Executors
import unnamed.ActionLambda

/**
 * A cloud restore run: the backup [name] of [client] for [account], written into the phone's call
 * log (replacing what is there when [replaceExisting]). [start] runs it; a failed first attempt is
 * retried once. What happens is told to [listener].
 */
class RestoreTask(
    val account: Account,
    val client: CloudClient,
    val name: String,
    val replaceExisting: Boolean,
    val repository: BaseCallLogRepository,
    val listener: TaskListener?
) {
    /** Runs requests one at a time off the main thread; their handlers hear back on the main thread. */
    class Executor {
        /**
         * A single thread, so requests run one at a time in submit order, and a second one waits
         * until the first ends.
         */
        private val worker = Executors.newSingleThreadExecutor()
        /**
         * Bound to the main looper, so finished always runs on the main thread.
         */
        private val main = Handler(Looper.getMainLooper())

        fun submit(request: Request, callbacks: (CallbackRegistry) -> Any?) {
            val registry = CallbackRegistry()
            // Handlers are registered before started fires, so they also hear started.
            callbacks(registry)
            registry.started(request)
            worker.execute {
                // Only Exception is caught. The caught exception becomes the error handed to
                // finished, and null means success.
                val error = try {
                    request.run()
                    null
                } catch (e: Exception) {
                    e.printStackTrace()
                    e
                }
                main.post { registry.finished(request, error) }
            }
        }
    }

    val executor = Executor()

    fun start() {
        ActionLambda(8, this).invoke(Unit)
    }

    fun retry() {
        ActionLambda(7, this).invoke(Unit)
    }
}
