/*
 * Sends one request's start and end to every registered handler, in registration order. register
 * adds a start handler and a result handler together, so the two lists stay the same length.
 * Handlers are never removed, and a handler registered twice hears each event twice.
 */
package app.backup.core.common.callback

import app.request.Request

/**
 * The handlers of one cloud restore request: each registered start handler hears that the request
 * starts, each result handler how it ended.
 */
class CallbackRegistry {
    interface StartCallback {
        fun onStart(request: Request)
    }

    /** [error] is null when the request succeeded. */
    interface ResultCallback {
        fun onResult(request: Request, error: Throwable?)
    }

    private val starts = ArrayList<StartCallback>()
    private val results = ArrayList<ResultCallback>()

    fun register(start: StartCallback, result: ResultCallback) {
        starts.add(start)
        results.add(result)
    }

    fun started(request: Request) {
        starts.forEach { it.onStart(request) }
    }

    fun finished(request: Request, error: Throwable?) {
        results.forEach { it.onResult(request, error) }
    }
}
