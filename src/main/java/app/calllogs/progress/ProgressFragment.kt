/*
 * Gives a call-log progress fragment its settings, logger and a progress presenter, taken from the
 * application's component when the fragment is created.
 */
package app.calllogs.progress

import android.os.Bundle
import app.calllogs.entity.CallLogEntity
import app.calllogs.factories.CallLogsComponent
import app.core.presenter.CallLogsProgressPresenter
import app.core.ui.BaseProgressFragment
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import kotlin.LazyThreadSafetyMode

class ProgressFragment : BaseProgressFragment<CallLogEntity>() {

    // Resolves the dependency component from the hosting activity's application.
    inner private class ComponentLookup : () -> CallLogsComponent {
        override fun invoke(): CallLogsComponent {

            // Reading the component before the fragment is attached makes this cast throw.
            return (activity?.application as CallLogsApplication).appComponent()
        }
    }

    private val component: CallLogsComponent by lazy(LazyThreadSafetyMode.NONE, ComponentLookup())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelFactory = component.viewModelFactory.get()
        preferences = component.preferences.get()
        logger = component.logger.get()

        // The presenter is built after super.onCreate, from a repository.get() result.
        presenter = CallLogsProgressPresenter(component.repository.get())
    }

}
