/*
 * Entry screen that, once the base class allows launching, stores app and platform details in
 * preferences and logs purchase and usage flags. It then starts either onboarding or the backup
 * screen, depending on the onboarding-done flag, and finishes itself. The version steps only write
 * when the stored value differs, keeping the last different value as the previous one.
 */
package com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import lib.backup.common.core.util.BaseActivity
import app.backup.BillingUtils
import com.syrirel.allinonebackup.calllogsbackup.R

class MainActivity : BaseActivity() {

    override fun getAppPackageName(): String {
        return "com.syrirel.allinonebackup.calllogsbackup"
    }

    override fun getAppKey(): String {
        return "Sf1/yLhql0Mt7Gjw01XRMQBwQeY="
    }

    override fun isFeatureEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // shouldLaunch comes from the base class; when it is false nothing below runs and no
        // screen is started.
        if (!shouldLaunch) return
        /*
        SharedPreferences Data
       */
        BillingUtils.setStringPref(
            this,
            "app_package_name",
            "com.syrirel.allinonebackup.calllogsbackup"
        )
        // On a version change the old value moves to the previous key: stored "1.0.21" becomes
        // previous, with current set to "1.0.22". If nothing was stored, both become "1.0.22". If
        // the values already match, both keys are left as they are.
        if (BillingUtils.getAppVersionNameCurrent(this) != "1.0.22") {
            // Read before the write below, which would otherwise overwrite it.
            val previousVersionName = BillingUtils.getAppVersionNameCurrent(this)
            BillingUtils.setStringPref(
                this,
                "app_version_name_current", "1.0.22"
            )
            BillingUtils.setStringPref(
                this,
                "app_version_name_previous", previousVersionName ?: "1.0.22"
            )
        }
        // Same rotation for the numeric code: a stored 50 becomes previous, with current set to
        // 51; a missing value makes both 51.
        if (BillingUtils.getAppVersionCodeCurrent(this) != 51) {
            val previousVersionCode = BillingUtils.getAppVersionCodeCurrent(this)
            BillingUtils.setIntPref(
                this,
                "app_version_code_current", 51
            )
            BillingUtils.setIntPref(
                this,
                "app_version_code_previous", previousVersionCode ?: 51
            )
        }
        val appName = getString(R.string.app_name)
        // SDK_INT is the device's API level number, stored as text further down.
        val versionCode = Build.VERSION.SDK_INT
        var versionName = "UNKNOWN"
        // Scans the public constants of Build.VERSION_CODES for those equal to the API level; the
        // object argument is ignored for static fields. If several names share the value the last
        // one wins, and if none match the name stays "UNKNOWN".
        Build.VERSION_CODES::class.java.fields
            .filter { it.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT }
            .forEach { constant -> versionName = constant.name }
        BillingUtils.setStringPref(this, "app_name", appName)
        BillingUtils.setStringPref(this, "platform_version_name", versionName)
        BillingUtils.setStringPref(this, "platform_version_code", versionCode.toString())
        // These log lines only report the current flags and preferences; nothing below depends on
        // them.
        Log.d(
            "printPrefs",
            "shouldShowOnBoarding: ${!BillingUtils.getBooleanPref(this, "on_boarding_done_pref_key", false)}"
        )
        Log.d("printPrefs", "isProVersionPurchased: ${BillingUtils.isProVersionPurchased(this)}")
        Log.d("printPrefs", "isNightThemePurchased: ${BillingUtils.isNightThemePurchased(this)}")
        Log.d("printPrefs", "isRemoveAdsPurchased: ${BillingUtils.isRemoveAdsPurchased(this)}")
        Log.d(
            "printPrefs",
            "isEncryptionPurchased: ${BillingUtils.isEncryptionPurchased(this)}"
        )
        Log.d(
            "printPrefs",
            "getAppTotalUsageTime: ${BillingUtils.getLongPref(this, "app_total_usage_time")}"
        )
        Log.d(
            "printPrefs",
            "getAppAverageUsageTime: ${BillingUtils.getLongPref(this, "app_average_usage_time")}"
        )
        Log.d("printPrefs", "isShowAdsAdsEUConsentSet: ${BillingUtils.isEuConsentSet(this)}")

        // Reads the key that CallLogsOnBoardingActivity sets to true; the default false sends
        // first-time users to onboarding.
        val startIntent =
            if (BillingUtils.getBooleanPref(this, "on_boarding_done_pref_key", false))
                Intent(
                    this,
                    CallLogsBackupActivity::class.java
                )
            else Intent(this, CallLogsOnBoardingActivity::class.java)
        startActivity(startIntent)
        // Finishing removes this screen from the back stack, so Back from the started screen does
        // not return here.
        finish()
    }
}
