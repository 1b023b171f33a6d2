/*
 * Fills a call-log restore fragment with settings, logging and a restore presenter from the
 * application's component when it is created. createPresenter builds a new CloudClientAdapter from
 * whatever list of cloud clients, view, listener and fragment it is given.
 */
package app.calllogs.cloud

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.calllogs.entity.CallLogEntity
import app.calllogs.factories.CallLogsComponent
import app.base.BackupView
import app.core.RestoreListener
import app.core.cloud.CloudClient
import app.core.ui.BaseRestoreFragment
import app.core.presenter.CallLogsRestorePresenter
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import kotlin.LazyThreadSafetyMode

class RestoreFragment : BaseRestoreFragment<CallLogEntity>() {

    // Resolves the dependency component from the hosting activity's application.
    inner private class ComponentLookup : () -> CallLogsComponent {
        override fun invoke(): CallLogsComponent {

            // A null activity becomes a null cast to a non-null type, which throws; the fragment
            // must be attached before the component is first read.
            return (activity?.application as CallLogsApplication).appComponent()
        }
    }

    private val component: CallLogsComponent by lazy(LazyThreadSafetyMode.NONE, ComponentLookup())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelFactory = component.viewModelFactory.get()
        preferences = component.preferences.get()
        logger = component.logger.get()

        // The presenter gets its own repository.get() result, read after the factory, preferences
        // and logger are set.
        restorePresenter = CallLogsRestorePresenter(component.repository.get())
    }

    override fun createPresenter(cloudClientModel: List<CloudClient>, view: BackupView?, uploadListener: RestoreListener<CallLogEntity>?, fragment: Fragment): CloudClientAdapter<CallLogEntity> {
        // The arguments pass through unchanged, so a null view or listener reaches the adapter as
        // null.
        return CloudClientAdapter(cloudClientModel, view, uploadListener, fragment)
    }
}
