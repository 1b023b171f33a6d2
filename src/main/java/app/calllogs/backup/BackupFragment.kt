/*
 * Gives a call-log backup fragment its collaborators when it is created. The dependency component
 * comes from the hosting application the first time it is read, which is inside onCreate after
 * super.onCreate. The presenter, state holder, loader and writer are each built from their own
 * repository.get() call.
 */
package app.calllogs.backup

import android.os.Bundle
import app.calllogs.entity.CallLogEntity
import app.calllogs.factories.CallLogsComponent
import app.core.presenter.CallLogsDataLoader
import app.core.presenter.CallLogsDataWriter
import app.core.presenter.CallLogsPresenter
import app.core.presenter.CallLogsStateHolder
import app.core.ui.BaseEntityFragment
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import kotlin.LazyThreadSafetyMode

class BackupFragment : BaseEntityFragment<CallLogEntity>() {

    // Resolves the dependency component from the hosting activity's application.
    inner private class ComponentLookup : () -> CallLogsComponent {
        override fun invoke(): CallLogsComponent {

            // With no attached activity, or an application of another type, the cast throws, so
            // the lookup works only while the fragment is attached.
            return (activity?.application as CallLogsApplication).appComponent()
        }
    }

    /**
     * NONE skips locking, so the first read must stay on one thread, here the main thread that
     * runs onCreate.
     */
    private val component: CallLogsComponent by lazy(LazyThreadSafetyMode.NONE, ComponentLookup())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelFactory = component.viewModelFactory.get()
        preferences = component.preferences.get()
        logger = component.logger.get()

        presenter = CallLogsPresenter(component.repository.get())
        stateHolder = CallLogsStateHolder(component.repository.get())
        dataLoader = CallLogsDataLoader(component.repository.get())
        dataWriter = CallLogsDataWriter(component.repository.get())
    }

}
