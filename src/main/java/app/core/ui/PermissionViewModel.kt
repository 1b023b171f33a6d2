/*
 * Publishes, for a list of permission names, whether each one is currently granted to the app.
 */
package app.core.ui

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Whether each permission of the permission screen is granted.
 */
class PermissionViewModel : ViewModel() {
    @JvmField val granted = MutableLiveData<Map<String, Boolean>>()

    fun refresh(context: Context, permissions: Array<String>) {
        // Each refresh replaces the whole map. Duplicate names collapse into one key, and an empty
        // array gives an empty map. Setting value requires the main thread.
        granted.value = permissions.associateWith {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
