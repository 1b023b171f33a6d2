/*
 * Onboarding screen that, when the user finishes, records that onboarding is done and replaces
 * itself with the call-log backup screen.
 */
package com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities

import android.content.Intent
import androidx.fragment.app.Fragment
import app.backup.BillingUtils
import lib.backup.common.presentation.views.activities.onboarding.BaseOnBoardingActivity

class CallLogsOnBoardingActivity : BaseOnBoardingActivity() {

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        completeOnBoarding()
    }

    /**
     * Sets the key MainActivity checks to skip onboarding, then finishes so Back does not return
     * here.
     */
    fun completeOnBoarding() {
        BillingUtils.setBooleanPref(this, "on_boarding_done_pref_key", true)
        startActivity(Intent(this, CallLogsBackupActivity::class.java))
        finish()
    }
}
