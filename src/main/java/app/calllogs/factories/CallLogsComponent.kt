/*
 * Wires the app's objects by hand. Each value is a javax.inject Provider built from a factory or a
 * lambda. single wraps the ones that must be shared: the first get() builds the instance and later
 * calls return it. Unwrapped providers call their factory or lambda on every get. The repository
 * is assembled from the billing manager, network checker, cloud helper, storage, database and
 * device factories. fetcher, saver and the auto-backup holder are built on the repository.
 */
package app.calllogs.factories

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.backup.AdManager
import app.backup.BillingManager
import app.backup.GoogleCloudBackupHelper
import app.backup.NetworkConnectionChecker
import app.backup.PermissionRequester
import app.backup.calllog.DeviceCallLogsAccessHelperFactory
import app.backup.calllogs.domain.usecase.actions.CallLogsFetcher
import app.backup.calllogs.domain.usecase.actions.CallLogsSaver
import app.backup.calllogs.platform.impl.NetworkInfoImpl
import app.backup.common.notification.BackupNotification
import app.calllog.data.repository.CallLogRepositoryFactory
import app.calllog.data.xmlparse.ExternalStorageDataSourceFactory
import app.calllogs.autobackup.AutoBackupStateHolder
import app.calllogs.autobackup.AutoBackupTimeManager
import app.calllogs.autobackup.AutoBackupWorkManager
import app.calllogs.database.CallLogsDatabaseHelperFactory
import app.calllogs.entity.CallLogEntity
import app.calllogs.list2.CallLogsFragment
import app.calllogs.mapping.CallLogRepository
import app.calllogs.mapping.CallLogRepositoryProvider
import app.core.ui.CallLogsListViewModel
import app.core.ui.PermissionViewModel
import app.core.ui.backup.BackupViewModel
import app.core.viewmodel.CallLogsViewModel
import app.core.viewmodel.CloudRestoreViewModel
import app.viewmodel.MapViewModelFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import lib.backup.common.presentation.components.managers.AnalyticsTracker
import lib.backup.common.presentation.components.managers.BackupNotificationManager
import lib.backup.common.presentation.components.managers.BackupScheduler
import lib.backup.common.presentation.components.managers.ContactRepository
import lib.backup.common.presentation.components.managers.DataStore
import lib.backup.common.presentation.components.managers.ExportManager
import lib.backup.common.presentation.components.managers.ImportManager
import lib.backup.common.presentation.components.managers.RestoreManager
import lib.backup.common.presentation.components.managers.SettingsStore
import lib.backup.common.presentation.components.managers.SyncManager
import java.lang.ref.WeakReference
import java.util.logging.Logger
import javax.inject.Provider
import lib.backup.common.presentation.components.managers.CallLogRepository as CallLogRepositoryManager

/**
 * Only changes the provider's declared type and checks nothing, so a wrong T shows up as a
 * ClassCastException where the value is used.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> typed(provider: Provider<*>) = provider as Provider<T>

/** One value for the app's lifetime, made on the first get(). */
private fun <T> single(provider: Provider<T>): Provider<T> {
    // lazy is synchronized by default, so concurrent first calls still produce one value. An
    // exception from the factory is not cached, so the next get tries again.
    val value by lazy { provider.get() }
    return Provider { value }
}

/**
 * The app's parts, built by hand from the tree's factories; the screens read them through
 * CallLogsApplication.appComponent().
 */
class CallLogsComponent(private val application: Application) {
    private val module = CallLogsModule()
    /**
     * Everything except the permission factory receives the Application as its Context, never an
     * activity.
     */
    private val context = Provider<Context> { application }

    val networkInfo: Provider<NetworkConnectionChecker> = typed(NetworkInfoFactory(module, Provider { NetworkInfoImpl(application) }))
    /**
     * Wrapped in single so that every reader shares one billing manager and its set-up state.
     */
    val iapHelperProvider: Provider<BillingManager> = single(typed(CallLogsStorageFactory(module, context)))
    val adMobHelperProvider: Provider<AdManager> = single(Provider { AdManager(application) })

    /**
     * The parts are passed as providers; the Provider lambdas written here build nothing until get
     * is called on them.
     */
    val repository: Provider<CallLogRepository> = typed(
        CallLogRepositoryProvider(
            typed(CallLogRepositoryFactory(iapHelperProvider, networkInfo, Provider { GoogleCloudBackupHelper(application) })),
            typed(ExternalStorageHelperFactory(module, typed(ExternalStorageDataSourceFactory(context)))),
            typed(CallLogsDatabaseHelperFactory(context)),
            typed(DeviceCallLogsAccessHelperFactory(context)),
            networkInfo
        )
    )

    val fetcher: Provider<CallLogsFetcher<CallLogEntity>> = typed(CallLogsAdapterFactory(module, repository))
    /**
     * Builds a new saver, with a fresh repository.get(), on every call.
     */
    val saver: Provider<CallLogsSaver<CallLogEntity>> = Provider { CallLogsSaver(repository.get()) }

    /**
     * single keeps one state holder, so every get, including AutoBackupWorker's, returns the same
     * holder. fetcher and saver are read only once, at the first get.
     */
    val autoBackup: Provider<AutoBackupStateHolder<CallLogEntity>> = single(Provider {
        AutoBackupStateHolder(AutoBackupWorkManager(AutoBackupTimeManager<CallLogEntity>(fetcher.get(), saver.get()), application))
    })
    val backupNotification: Provider<BackupNotification> = single(typed(BackupNotificationFactory(module, context)))

    /**
     * Builds a new factory on every get, so each inject call gets its own. Each view-model
     * provider builds a new model from repository.get().
     */
    val viewModelFactory: Provider<ViewModelProvider.Factory> = Provider {
        MapViewModelFactory(
            mapOf<Class<out ViewModel>, Provider<ViewModel>>(
                CallLogsListViewModel::class.java to Provider { CallLogsListViewModel(repository.get()) },
                PermissionViewModel::class.java to Provider { PermissionViewModel() },
                BackupViewModel::class.java to Provider { BackupViewModel(repository.get()) },
                CallLogsViewModel::class.java to Provider { CallLogsViewModel(repository.get()) },
                CloudRestoreViewModel::class.java to Provider { CloudRestoreViewModel(repository.get()) }
            )
        )
    }
    val preferences: Provider<SharedPreferences> = Provider { PreferenceManager.getDefaultSharedPreferences(application) }
    val logger: Provider<Logger> = Provider { Logger.getLogger("CallLogsBackup") }
    /**
     * This is not a fixed value: each get reads the current time in milliseconds.
     */
    val clock: Provider<Long> = Provider { System.currentTimeMillis() }
    /** The screen shown now, which asks the user for permissions; the main screen sets it. */
    var permissionHost: WeakReference<Activity>? = null
    /**
     * The context is chosen at each get: the activity in permissionHost while it is set and not
     * yet collected, otherwise the application.
     */
    val permissionManager: Provider<PermissionRequester> =
        typed(CallLogsPermissionFactory(module, Provider<Context> { permissionHost?.get() ?: application }))

    /** Background work. */
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    /** Where results reach the screens. */
    fun scheduler(): CoroutineDispatcher = Dispatchers.Main

    fun inject(fragment: CallLogsFragment) {
        // The fragment has no factory until this runs.
        fragment.factory = viewModelFactory.get()
    }

    /**
     * Each of these providers builds a new instance on every get; none is wrapped in single.
     */
    val dataStoreProvider = Provider { DataStore<CallLogEntity>() }
    val callLogRepositoryProvider = Provider { CallLogRepositoryManager<CallLogEntity>() }
    val contactRepositoryProvider = Provider { ContactRepository<CallLogEntity>() }
    val backupSchedulerProvider = Provider { BackupScheduler<CallLogEntity>() }
    val restoreManagerProvider = Provider { RestoreManager<CallLogEntity>() }
    val exportManagerProvider = Provider { ExportManager<CallLogEntity>() }
    val importManagerProvider = Provider { ImportManager<CallLogEntity>() }
    val settingsStoreProvider = Provider { SettingsStore<CallLogEntity>() }
    val syncManagerProvider = Provider { SyncManager<CallLogEntity>() }
    val notificationManagerProvider = Provider { BackupNotificationManager<CallLogEntity>() }
    val analyticsTrackerProvider = Provider { AnalyticsTracker<CallLogEntity>() }
}
