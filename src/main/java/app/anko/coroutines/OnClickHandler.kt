/*
 * Implementers get the clicked view and the scope the click runs in, and may suspend inside
 * callback.
 */
package app.anko.coroutines

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * A screen whose click work runs as a suspend call in its coroutine scope (see OnClickCoroutine).
 */
interface OnClickHandler {
    suspend fun callback(scope: CoroutineScope, view: View)
}
