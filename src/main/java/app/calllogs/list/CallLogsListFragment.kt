/*
 * Sets up a call-log list fragment from the application's component. It fills the inherited
 * factory, preferences, logger, clock, dispatcher and scheduler, then asks that factory for the
 * list view model.
 */
package app.calllogs.list

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.calllogs.entity.CallLogEntity
import app.calllogs.factories.CallLogsComponent
import app.core.ui.BaseListFragment
import app.core.ui.CallLogsListViewModel
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import kotlin.LazyThreadSafetyMode

class CallLogsListFragment : BaseListFragment<CallLogEntity>() {

    // Resolves the dependency component from the hosting activity's application.
    inner private class ComponentLookup : () -> CallLogsComponent {
        override fun invoke(): CallLogsComponent {
            return (activity?.application as CallLogsApplication).appComponent()
        }
    }

    /**
     * Lazy with no locking; the first read happens in onCreate, so an attached activity is needed
     * by then.
     */
    private val component: CallLogsComponent by lazy(LazyThreadSafetyMode.NONE, ComponentLookup())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelFactory = component.viewModelFactory.get()
        preferences = component.preferences.get()
        logger = component.logger.get()

        clock = component.clock.get()
        dispatcher = component.dispatcher()
        scheduler = component.scheduler()

        // Uses the factory set at the start of onCreate; the view model belongs to this fragment
        // and outlives configuration changes.
        listViewModel = ViewModelProviders.of(this, viewModelFactory).get(CallLogsListViewModel::class.java)
    }
}
