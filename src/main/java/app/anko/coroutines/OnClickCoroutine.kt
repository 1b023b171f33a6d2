package app.anko.coroutines

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the owner's click handler for [view] inside the given coroutine scope.
 */
class OnClickCoroutine(val owner: OnClickHandler, val view: View) {
    /**
     * Suspends until the owner's callback returns, and yields its result.
     */
    public suspend operator fun invoke(scope: CoroutineScope) = owner.callback(scope, view)
}
