/*
 * In NetworkInfoImpl, checkConnection wraps the same answer as isConnected in an OperationResult
 * and calls back at once.
 */
package app.backup

import app.backup.result.OperationResult
import app.core.network.ConnectivityListener

/** Tells whether the device is online. */
interface NetworkConnectionChecker {
    fun isConnected(): Boolean

    /** Calls [callback] with Success(true) when online, otherwise with a Failure. */
    fun checkConnection(listener: ConnectivityListener, callback: (OperationResult<Boolean>) -> Unit)
}
