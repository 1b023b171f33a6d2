/*
 * Tells a base permission fragment which call-log permissions it handles and what to call the
 * feature. onCreate fills its factory, preferences, logger, permission manager and dispatcher from
 * the application's component and obtains two view models. The rest are fixed answers: the read
 * and write permissions, no rationale dialogs, and constant title and feature strings.
 */
package app.calllogs.permissions

import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.WRITE_CALL_LOG
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.calllogs.entity.CallLogEntity
import app.calllogs.factories.CallLogsComponent
import app.core.ui.PermissionRationale
import app.core.ui.BasePermissionFragment
import app.core.viewmodel.CallLogsViewModel
import app.core.ui.PermissionViewModel
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import androidx.fragment.app.DialogFragment
import kotlin.LazyThreadSafetyMode

class CallLogsPermissionFragment : BasePermissionFragment<CallLogEntity>() {

    // Resolves the dependency component from the hosting activity's application.
    inner private class ComponentLookup : () -> CallLogsComponent {
        override fun invoke(): CallLogsComponent {

            // Throws if the fragment has no activity or the application is not
            // CallLogsApplication.
            return (activity?.application as CallLogsApplication).appComponent()
        }
    }


    private val component: CallLogsComponent by lazy(LazyThreadSafetyMode.NONE, ComponentLookup())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelFactory = component.viewModelFactory.get()
        preferences = component.preferences.get()
        logger = component.logger.get()
        permissionManager = component.permissionManager.get()
        dispatcher = component.dispatcher()

        // Both view models come from this fragment's provider and the same factory; each class
        // gets its own instance.
        permissionViewModel = ViewModelProviders.of(this, viewModelFactory).get(PermissionViewModel::class.java)
        callLogsViewModel = ViewModelProviders.of(this, viewModelFactory).get(CallLogsViewModel::class.java)
    }

    /**
     * The array holds the read permission first and the write permission second, matching the two
     * getters below.
     */
    override fun getPermissions() = arrayOf(READ_CALL_LOG, WRITE_CALL_LOG)
    /**
     * Both rationale getters return null, so this fragment supplies no rationale dialogs for
     * either permission.
     */
    override fun getReadRationale(rationale: PermissionRationale?): List<DialogFragment>? = null
    override fun getWriteRationale(rationale: PermissionRationale?): List<DialogFragment>? = null

    override fun getReadPermission() = READ_CALL_LOG
    override fun getWritePermission() = WRITE_CALL_LOG

    /**
     * Both are fixed English strings, not resources, so they do not change with the device
     * language.
     */
    override fun getTitle() = "Call Logs"
    override fun getFeatureName() = "call logs"
}
