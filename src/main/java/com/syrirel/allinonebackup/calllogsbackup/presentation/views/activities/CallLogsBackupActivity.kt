/*
 * Specializes the shared backup screen for call-log entities and adds a banner ad. In onCreate it
 * takes the helper and manager instances from the application's component and registers itself as
 * the billing helper's listener. It then stops if any purchase flag is set; otherwise it builds an
 * adaptive banner sized to the ad container and either loads it at once or hands it to the ads
 * helper's pending list. The base view asks for the filter spinner adapter, which lists each phone
 * number once, styled for the current theme. Views looked up through findCachedView are kept in
 * viewCache for the life of the activity.
 */
package com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.syrirel.allinonebackup.calllogsbackup.R
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import app.calllog.model.CallLogEntry
import app.calllogs.entity.CallLogEntity
import app.backup.BillingUtils
import lib.backup.common.presentation.CallLogsBackupView
import lib.backup.common.presentation.components.managers.AnalyticsTracker
import lib.backup.common.presentation.components.managers.BackupNotificationManager
import lib.backup.common.presentation.components.managers.BackupScheduler
import app.backup.BillingManager
import lib.backup.common.presentation.components.managers.CallLogRepository
import lib.backup.common.presentation.components.managers.ContactRepository
import lib.backup.common.presentation.components.managers.DataStore
import lib.backup.common.presentation.components.managers.ExportManager
import lib.backup.common.presentation.components.managers.ImportManager
import lib.backup.common.presentation.components.managers.RestoreManager
import lib.backup.common.presentation.components.managers.SettingsStore
import lib.backup.common.presentation.components.managers.SyncManager

class CallLogsBackupActivity : CallLogsBackupView<CallLogEntity>() {
    /**
     * Created on the first findCachedView call and keyed by view id; a null lookup result is
     * stored but still counts as a miss, so that id is searched again next time.
     */
    private var viewCache: HashMap<Int, View?>? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    // Looks up a view by id once and caches it
    private fun findCachedView(id: Int): View? {
        var cachedView: View? = null
        // Allocated on first use rather than at construction, so the map exists only once a view
        // has been requested.
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        if (viewCache != null) {
            cachedView = viewCache!![id]
            if (cachedView == null) {
                cachedView = findViewById(id)
                viewCache!![id] = cachedView
            }
        }
        return cachedView
    }

    /**
     * Always false for this screen; the base class decides what the flag controls.
     */
    override fun isFeatureEnabled(): Boolean {
        return false
    }

    override fun getAppPackageName(): String {
        return "com.syrirel.allinonebackup.calllogsbackup"
    }

    /**
     * Returns a fixed string identical to the one MainActivity returns.
     */
    override fun getAppKey(): String {
        return "Sf1/yLhql0Mt7Gjw01XRMQBwQeY="
    }

    /**
     * Every lateinit field below is assigned in onCreate before the purchase check, so reading one
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var dataStore: DataStore<CallLogEntity>
    private lateinit var callLogRepository: CallLogRepository<CallLogEntity>
    private lateinit var backupScheduler: BackupScheduler<CallLogEntity>
    private lateinit var restoreManager: RestoreManager<CallLogEntity>
    private lateinit var exportManager: ExportManager<CallLogEntity>
    private lateinit var importManager: ImportManager<CallLogEntity>
    private lateinit var settingsStore: SettingsStore<CallLogEntity>
    private lateinit var syncManager: SyncManager<CallLogEntity>
    private lateinit var notificationManager: BackupNotificationManager<CallLogEntity>
    private lateinit var analyticsTracker: AnalyticsTracker<CallLogEntity>
    private lateinit var contactRepository: ContactRepository<CallLogEntity>
    private lateinit var billingManager: BillingManager


    /**
     * Only the theme names "Night Theme" and "Orange" get an adapter; any other theme gets null.
     * Each element is cast to CallLogEntry, so an element of another type throws
     * ClassCastException.
     */
    override fun buildSpinnerAdapter(filterList: List<CallLogEntity>): ArrayAdapter<String>? {
        when (BillingUtils.getThemeName(this)) {
            "Night Theme" -> {
                val list: List<CallLogEntry> = filterList.map { it as CallLogEntry }
                val uniqueEntries: MutableList<CallLogEntry> = mutableListOf()
                val seenNumbers: MutableSet<String?> = mutableSetOf()

                for (callLogEntry in list) {
                    // Set.add returns false for a number already seen, so only the first entry per
                    // number is kept; numbers [A, B, A, null, null] keep A, B and the first null.
                    if (seenNumbers.add(callLogEntry.phoneNumberSearchable)) {
                        uniqueEntries.add(callLogEntry)
                    }
                }

                // mapNotNull drops the entry whose number is null, so the example above yields the
                // spinner items ["A", "B"].
                val phoneNumbers = uniqueEntries.mapNotNull { it.phoneNumberSearchable }
                val arrayAdapter = ArrayAdapter<String>(this,
                    R.layout.spinner_list_style_theme_night, phoneNumbers
                )
                // The closed spinner and its dropdown rows use separate layouts, both specific to
                // the night theme.
                arrayAdapter.setDropDownViewResource(R.layout.row_filter_date_range_spinner_item_view_theme_night)
                return arrayAdapter
            }
            "Orange" -> {
                // Same de-duplication as the night branch; only the two layout resources differ.
                val list: List<CallLogEntry> = filterList.map { it as CallLogEntry }
                val uniqueEntries: MutableList<CallLogEntry> = mutableListOf()
                val seenNumbers: MutableSet<String?> = mutableSetOf()

                for (callLogEntry in list) {
                    if (seenNumbers.add(callLogEntry.phoneNumberSearchable)) {
                        uniqueEntries.add(callLogEntry)
                    }
                }

                val phoneNumbers = uniqueEntries.mapNotNull { it.phoneNumberSearchable }
                val arrayAdapter = ArrayAdapter<String>(this,
                    R.layout.spinner_list_style_theme_orange, phoneNumbers
                )
                arrayAdapter.setDropDownViewResource(R.layout.row_filter_date_range_spinner_item_view_theme_orange)
                return arrayAdapter
            }
            else -> return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assumes the application object is a CallLogsApplication; any other application class
        // makes this cast throw.
        val appComponent = (applicationContext as CallLogsApplication).appComponent()
        iapHelper = appComponent.iapHelperProvider.get()
        adMobHelper = appComponent.adMobHelperProvider.get()

        dataStore = appComponent.dataStoreProvider.get()
        callLogRepository = appComponent.callLogRepositoryProvider.get()
        contactRepository = appComponent.contactRepositoryProvider.get()
        backupScheduler = appComponent.backupSchedulerProvider.get()
        restoreManager = appComponent.restoreManagerProvider.get()
        exportManager = appComponent.exportManagerProvider.get()
        importManager = appComponent.importManagerProvider.get()
        settingsStore = appComponent.settingsStoreProvider.get()
        syncManager = appComponent.syncManagerProvider.get()
        notificationManager = appComponent.notificationManagerProvider.get()
        analyticsTracker = appComponent.analyticsTrackerProvider.get()
        // billingManager is the same object as iapHelper, not a separate instance.
        billingManager = iapHelper

        // Registered before the purchase check, so the listener is set even for users who never
        // see ads.
        iapHelper.activityListener = this

        // Any one of the three purchase flags skips all ad setup, so no AdView is created or
        // added.
        if (BillingUtils.isProVersionPurchased(this)
            || BillingUtils.isRemoveAdsPurchased(this)
            || BillingUtils.isPremiumUnlocked(this)
        ) return

        /*
        Ads
        */
        adaptiveBannerParentAdView = AdView(this)
        (findCachedView(R.id.adViewContainer) as FrameLayout).addView(adaptiveBannerParentAdView)
        // The unit id is set after the view is added to the container but before loadAd, which
        // needs it.
        adaptiveBannerParentAdView.adUnitId = resources.getString(R.string.ad_id_header_banner_ad_mob)
        // This second lookup of the same id is served from viewCache and returns the container
        // that already holds the AdView.
        val adContainerView = findCachedView(R.id.adViewContainer) as FrameLayout

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        fun getAdSize(): AdSize {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            // Density converts physical pixels to density-independent pixels, the unit the
            // adaptive size call expects.
            val density = outMetrics.density

            // Zero while the container has not been laid out, which is the case when this runs
            // before the first layout pass.
            var adWidthPixels = adContainerView.width.toFloat()

            // If the ad hasn't been laid out, default to the full screen width
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Example: a 1080 px wide container at density 2.75 gives 1080 / 2.75 = 392.7,
            // truncated to 392 dp.
            val adWidth = (adWidthPixels / density).toInt()

            // The SDK picks the banner height for that width in the current orientation.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }
        adaptiveBannerParentAdView.setAdSize(getAdSize())

                // If the ads helper is not initialized, the view is queued on pendingBannerAdViews
                // instead of loading now.
                if (adMobHelper.isInitialized) {
                    // The helper is ready, so the banner is requested immediately.
                    adaptiveBannerParentAdView.loadAd(AdRequest.Builder().build())
                } else {
                    adMobHelper.pendingBannerAdViews.add(adaptiveBannerParentAdView)
                }
    }


}
