/*
 * Gives the app's screens a launch check and a one-slot permission request. shouldLaunch compares
 * the running package name, and the Base64 SHA-1 of the first signing certificate, with the
 * subclass's values. request remembers one permission and its callback, then asks the system.
 * onRequestPermissionsResult calls the callback only when that permission was granted.
 */
package lib.backup.common.core.util

import android.content.pm.PackageManager
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.backup.PermissionRequester
import java.security.MessageDigest

/**
 * Base of the app's screens. [shouldLaunch] tells whether this is the genuine app: its package
 * name and the Base64 SHA-1 of its signing certificate must equal [getAppPackageName] and
 * [getAppKey]. It also asks the user for permissions for the screens it hosts.
 */
abstract class BaseActivity : AppCompatActivity(), PermissionRequester {
    abstract fun getAppPackageName(): String
    abstract fun getAppKey(): String
    abstract fun isFeatureEnabled(): Boolean

    /** Whether a screen may hide its status view once a backup exists. */
    var canHideStatus = true

    val shouldLaunch: Boolean
        get() = packageName == getAppPackageName() && signingKey() == getAppKey()

    private var pendingPermission: String? = null
    private var pendingCallback: PermissionRequester.Callback? = null

    @Suppress("DEPRECATION")
    private fun signingKey(): String? = try {
        // Only the first signature counts; no signatures gives null.
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures?.firstOrNull()?.let {
            // NO_WRAP keeps the Base64 on one line, so it can equal a plain string.
            Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(it.toByteArray()), Base64.NO_WRAP)
        }
    } catch (e: Exception) {
        // Any failure gives null, which never equals getAppKey's String, so shouldLaunch is then
        // false.
        null
    }

    override fun request(permission: String, permissions: Array<String>, callback: PermissionRequester.Callback?) {
        // There is one slot: a second request before the result replaces the first permission and
        // its callback.
        pendingPermission = permission
        pendingCallback = callback
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE)
    }

    override fun requestPermission(permission: String, permissions: Array<String>, callback: PermissionRequester.Callback?) =
        request(permission, permissions, callback)

    override fun reset() {
        pendingPermission = null
        pendingCallback = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != PERMISSION_REQUEST_CODE) return
        // An empty or unrelated result array gives index -1, so nothing is called.
        val index = permissions.indexOf(pendingPermission)
        val callback = pendingCallback
        // Cleared before the callback runs, so the callback may start another request.
        reset()
        // A denial calls nothing.
        if (index >= 0 && grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED) {
            callback?.onPermissionGranted()
        }
    }

    private companion object {
        const val PERMISSION_REQUEST_CODE = 1
    }
}
