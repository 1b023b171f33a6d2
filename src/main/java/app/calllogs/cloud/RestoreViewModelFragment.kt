/*
 * Prepares a call-log restore screen backed by a view model. onCreate reads the factory, logger,
 * clock, dispatcher and scheduler from the application's component, then uses that factory to
 * obtain a CloudRestoreViewModel.
 */
package app.calllogs.cloud

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.calllogs.entity.CallLogEntity
import app.calllogs.factories.CallLogsComponent
import app.core.ui.BaseRestoreViewModelFragment
import app.core.viewmodel.CloudRestoreViewModel
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import kotlin.LazyThreadSafetyMode

class RestoreViewModelFragment : BaseRestoreViewModelFragment<CallLogEntity>() {

    // Resolves the dependency component from the hosting activity's application.
    inner private class ComponentLookup : () -> CallLogsComponent {
        override fun invoke(): CallLogsComponent {
            return (activity?.application as CallLogsApplication).appComponent()
        }
    }

    private val component: CallLogsComponent by lazy(LazyThreadSafetyMode.NONE, ComponentLookup())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelFactory = component.viewModelFactory.get()
        logger = component.logger.get()
        clock = component.clock.get()
        // Dispatcher and scheduler are read by calling the component directly, unlike the fields
        // above that go through get().
        dispatcher = component.dispatcher()
        scheduler = component.scheduler()

        // The factory must already be set here; the view model is tied to this fragment, so later
        // calls return the same instance while the fragment's store lives.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CloudRestoreViewModel::class.java)
    }
}
