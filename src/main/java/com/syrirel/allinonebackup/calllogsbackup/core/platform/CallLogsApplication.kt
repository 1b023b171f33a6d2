/*
 * Builds the dependency component when the process starts and starts the automatic backup from it;
 * screens reach that component through appComponent.
 */
package com.syrirel.allinonebackup.calllogsbackup.core.platform

import androidx.work.Configuration
import app.calllogs.factories.CallLogsComponent
import app.core.BaseApplication

/**
 * The app: creates the component that the screens take their parts from, and sets up WorkManager
 * for the automatic backup.
 */
class CallLogsApplication : BaseApplication(), Configuration.Provider {
    private lateinit var component: CallLogsComponent

    override fun onCreate() {
        super.onCreate()
        component = CallLogsComponent(this)
        component.autoBackup.get().start()
    }

    /**
     * component is lateinit, so calling this before onCreate throws.
     */
    fun appComponent(): CallLogsComponent = component

    /**
     * WorkManager reads its configuration from here, and it is the default one.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
