/*
 * Runs the main screen. It inflates the layout, swaps fragments in one container with back-stack
 * navigation, shows backup progress as a turning image and a notification, and starts purchases
 * and file shares. Fragments share state through the activity-scoped MainViewModel. This class
 * never assigns iapHelper, so a subclass must set it before any purchase or consent dialog action.
 */
package lib.backup.common.presentation

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ArrayAdapter
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.backup.AdManager
import app.backup.AppSingletons
import app.backup.BillingManager
import app.backup.BillingUtils
import app.backup.NetworkConnectionChecker
import app.backup.PriceCallback
import app.backup.PurchaseActivity
import app.backup.PurchaseListener
import app.backup.SettingsScreen
import app.backup.core.calllogs.screens.fragments.premium.PremiumFragment
import app.backup.core.calllogs.screens.fragments.store.StoreAdapter
import app.base.BackupView
import app.base.sharing.SharedBackupFile
import app.features.backup.BackupFragment
import app.ui.binding.MainScreenBinding
import com.syrirel.allinonebackup.calllogsbackup.R
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import com.google.android.gms.ads.AdView
import lib.backup.common.core.util.BaseActivity
import unnamed.ClickRouter
import java.io.File
import java.lang.ref.WeakReference

/**
 * The main screen: it hosts every fragment in primaryFragmentContainer, starting with the home
 * list of options, and serves the fragments that hold it as their backupView.
 */
abstract class CallLogsBackupView<T> : BaseActivity(), BackupView, PurchaseActivity {
    lateinit var iapHelper: BillingManager
    lateinit var adMobHelper: AdManager
    lateinit var adaptiveBannerParentAdView: AdView
    lateinit var getIsConnectedToInternet: NetworkConnectionChecker
    lateinit var mainViewModel: MainViewModel
    /**
     * Null until onCreate, and every later use goes through ?. so UI calls made before then do
     * nothing.
     */
    var binding: MainScreenBinding? = null

    /** Turns the refresh image while a backup runs. */
    val animation: Animation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        // Pivots at the image's centre and makes one full turn per 1000 ms, repeating until
        // cleared.
        duration = 1000
        repeatCount = Animation.INFINITE
    }

    /** Whether the refresh image, shown while a backup runs, is hidden. */
    var hidden = true
        set(value) {
            field = value
            // GONE rather than INVISIBLE, so the layout takes no space while hidden.
            binding?.refreshImageLayout?.visibility = if (value) View.GONE else View.VISIBLE
            // Only hiding stops the turn; updateProgress is what starts it.
            if (value) binding?.refreshImage?.clearAnimation()
        }

    private val fileSharer = FileSharer()
    /**
     * Fetched from the component on first use, that is, the first updateProgress that updates the
     * notification.
     */
    private val backupNotification by lazy { (application as CallLogsApplication).appComponent().backupNotification.get() }

    /** The phone-number suggestions for the filter of the listed call logs. */
    abstract fun buildSpinnerAdapter(filterList: List<T>): ArrayAdapter<String>?

    @Suppress("UNCHECKED_CAST")
    fun createFilterAdapter(items: List<*>): ArrayAdapter<String>? = buildSpinnerAdapter(items as List<T>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: MainScreenBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_main_screen, null, false)
        this.binding = binding
        setContentView(binding.root)
        // Scoped to this activity, so every fragment here gets the same MainViewModel, and it
        // survives recreation.
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        getIsConnectedToInternet = (application as CallLogsApplication).appComponent().networkInfo.get()
        binding.backButton.setOnClickListener(ClickRouter(0, this))
        // A layout without infoButton just gets no listener instead of failing.
        findViewById<View>(R.id.infoButton)?.setOnClickListener(ClickRouter(1, this))
        binding.proVersionPurchaseButton.setOnClickListener { showFragment(PremiumFragment()) }
        // Needed because the property initializer sets the field without running the setter; only
        // this assignment makes the refresh layout GONE.
        hidden = true
        // After recreation the fragment manager restores the shown fragment itself, and replacing
        // it again would drop the user back to BackupFragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.primaryFragmentContainer, BackupFragment()).commit()
        }
    }

    /** After the subclass has set up billing: asks for the ads consent until it is given. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Shown on every creation until ConsentDialog stores the consent flag.
        if (!BillingUtils.isEuConsentSet(this)) ConsentDialog(this).show()
    }

    override fun onResume() {
        // On each resume the component's permissionHost is pointed at this screen. The weak
        // reference does not keep a destroyed screen alive.
        super.onResume()
        (application as CallLogsApplication).appComponent().permissionHost = WeakReference(this)
    }

    /** Shows [fragment] over the current one; back returns to it. */
    fun showFragment(fragment: Fragment) {
        // addToBackStack lets back undo the replace; commit is queued, not run at once.
        supportFragmentManager.beginTransaction()
            .replace(R.id.primaryFragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun openScreen(fragment: Fragment) = showFragment(fragment)

    fun onHeaderClicked() = showFragment(SettingsScreen())

    /** The app whose store page the promotion link opens: this one, for its latest version. */
    fun getPromotedPackageName(): String = getAppPackageName()

    /** Starts the backup: [start] runs it with [backupFlag]. */
    fun performBackup(start: Function1<Any?, Unit>, noConnection: Function1<Any?, Unit>, enabled: Function1<Any?, Unit>, failure: Function1<Any?, Unit>, backupFlag: Boolean?) {
        start.invoke(backupFlag)
    }

    /**
     * LiveData.value may be set only on the main thread; null is stored as false.
     */
    fun setBackupEnabled(enabled: Boolean?) = runOnUiThread { mainViewModel.backupEnabled.value = enabled ?: false }

    fun getFileSharer() = fileSharer

    fun sendBackupFile(file: SharedBackupFile) = fileSharer.shareFile(file)

    /** Shows the refresh image turning while [inProgress]; the notification follows when asked. */
    fun updateProgress(updateNotification: Boolean, inProgress: Boolean) = runOnUiThread {
        // For inProgress true, hidden becomes false, the layout shows, and then the turn starts.
        // For false, the setter hides the layout and clears the turn.
        hidden = !inProgress
        if (inProgress) binding?.refreshImage?.startAnimation(animation)
        if (updateNotification) backupNotification.update(inProgress)
    }

    fun startPurchase(product: PurchaseListener) {
        // Any PurchaseListener other than StoreAdapter.Product throws ClassCastException here. A
        // message from the result is shown only when its a is not 0.
        val result = iapHelper.startPurchase(this, (product as StoreAdapter.Product).sku, product)
        if (result.a != 0) BillingUtils.showMessage(this, result.b, false, 0)
    }

    fun openPurchaseDetails(product: PurchaseListener) {
        BillingUtils.showMessage(this, (product as StoreAdapter.Product).details(this), true, 0)
    }

    fun showProductInfo(price: PriceCallback) {
        // The price views are touched only on the main thread, and a null price hides them.
        iapHelper.querySkuDetails(getString(R.string.sku_pro_version_purchase_product_id)) { priceText ->
            runOnUiThread { if (priceText == null) price.hidePrice() else price.showPrice(priceText as String) }
        }
    }

    fun buyProduct(price: PriceCallback) {
        val result = iapHelper.startPurchase(this, getString(R.string.sku_pro_version_purchase_product_id), null)
        if (result.a != 0) BillingUtils.showMessage(this, result.b, false, 0)
    }

    override fun onProVersionPurchased() = runOnUiThread { binding?.proVersionPurchaseButton?.visibility = View.GONE }

    /**
     * Both of these run on the main thread and do nothing before onCreate.
     */
    override fun hideAds() = runOnUiThread { binding?.adViewContainer?.visibility = View.GONE }

    /** Shares a backup file: a copy in the cache goes out through the share sheet. */
    inner class FileSharer {
        fun shareFile(file: SharedBackupFile) {
            val helper = AppSingletons.instance
            // The whole file is read as text and saved again under the cache, and that copy is
            // what gets shared.
            val copy = File(helper.saveXmlToCache(this@CallLogsBackupView, file.name, File(file.path).readText()))
            // The authority must match a FileProvider declared in the manifest, and the copy must
            // lie under its configured paths, or getUriForFile throws.
            val uri = FileProvider.getUriForFile(this@CallLogsBackupView, "$packageName.fileprovider", copy)
            startActivity(helper.createShareIntent(this@CallLogsBackupView, uri))
        }
    }

    /** What the main screen's fragments share: the file to view and whether backup is enabled. */
    class MainViewModel : ViewModel() {
        /**
         * A plain var, not LiveData: fragments read it when they need it and are not told of
         * changes.
         */
        var sharedBackupFile: SharedBackupFile? = null
        val backupEnabled = MutableLiveData<Boolean>()
    }
}
