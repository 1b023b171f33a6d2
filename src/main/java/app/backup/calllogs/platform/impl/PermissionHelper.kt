/*
 * request checks every entry of permissions, not the single permission argument, then either calls
 * back at once or passes the request on. requestPermission and reset go the same way.
 */
package app.backup.calllogs.platform.impl

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.backup.PermissionRequester

/**
 * The component's permission service: answers at once when every permission is already granted,
 * otherwise hands the request on to its context when that is a screen that can ask the user.
 */
class PermissionHelper(private val context: Context) : PermissionRequester {
    override fun request(permission: String, permissions: Array<String>, callback: PermissionRequester.Callback?) {
        // all on an empty array is true, so an empty permissions array counts as granted at once.
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            callback?.onPermissionGranted()
        } else {
            (context as? PermissionRequester)?.request(permission, permissions, callback)
        }
    }

    override fun requestPermission(permission: String, permissions: Array<String>, callback: PermissionRequester.Callback?) =
        request(permission, permissions, callback)

    override fun reset() {
        (context as? PermissionRequester)?.reset()
    }
}
