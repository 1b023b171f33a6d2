/*
 * Call log list fragment with caching turned on; in onCreate it injects itself from the
 * application's component, then builds its call log and backup view models from factory.
 */
package app.calllogs.list2

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.calllogs.entity.CallLogEntity
import app.core.ui.backup.BackupViewModel
import app.core.ui.base.BaseMvvmFragment
import app.core.viewmodel.CallLogsViewModel
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import kotlin.LazyThreadSafetyMode

class CallLogsFragment: BaseMvvmFragment<CallLogEntity>() {
    override fun isCacheEnabled(): Boolean = true

    /**
     * This lazy is not synchronized, so it must only be read from one thread; the cast throws if
     * the fragment has no activity.
     */
    private val dependency by lazy(LazyThreadSafetyMode.NONE) {
        val app = lifecycleActivity?.application as CallLogsApplication
        app.appComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dependency.inject(this)
        calllogsViewModel = ViewModelProviders.of(this, factory)[CallLogsViewModel::class.java]
        backupViewModel = ViewModelProviders.of(this, factory)[BackupViewModel::class.java]

    }



}
