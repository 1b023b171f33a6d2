/*
 * isConnected reads the active network synchronously, and checkConnection calls back at once on
 * the caller's thread with the same answer.
 */
package app.backup.calllogs.platform.impl

import android.content.Context
import android.net.ConnectivityManager
import app.backup.NetworkConnectionChecker
import app.backup.result.OperationResult
import app.core.network.ConnectivityListener
import java.io.IOException

/** Reads the connection state from the system's ConnectivityManager. */
class NetworkInfoImpl(private val context: Context) : NetworkConnectionChecker {
    @Suppress("DEPRECATION")
    override fun isConnected(): Boolean {
        // A null manager or no active network both count as offline, through the safe calls and
        // the == true test.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    override fun checkConnection(listener: ConnectivityListener, callback: (OperationResult<Boolean>) -> Unit) {
        // Offline becomes a Failure carrying an IOException, so callers never receive
        // Success(false).
        callback(if (isConnected()) OperationResult.Success(true) else OperationResult.Failure(IOException("No internet connection")))
    }
}
