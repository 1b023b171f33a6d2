/*
 * Builds the consent dialog. Two buttons store the personalized-ads choice and close the dialog,
 * two start purchases, and one opens a second dialog with details. The pro price is filled in
 * through the activity once the dialog is up.
 */
package lib.backup.common.presentation

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.backup.BillingUtils
import app.backup.ProPriceView
import app.ui.binding.LearnMoreBinding
import app.ui.binding.PrivacyPolicyBinding
import com.syrirel.allinonebackup.calllogsbackup.R
import unnamed.ActionLambda

/** The ads consent dialog (PrivacyPolicyBinding) that the main screen shows until the user answers. */
class ConsentDialog(private val activity: CallLogsBackupView<*>) {
    fun show() {
        val binding: PrivacyPolicyBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.dialog_privacy_policy, null, false)
        // Back or an outside tap also closes the dialog without storing anything, so it comes back
        // on the next screen creation.
        val dialog = AlertDialog.Builder(activity).setView(binding.root).show()
        val price = ProPriceView(binding, activity.getString(R.string.sku_pro_version_purchase_product_id))
        binding.showPersonalizedAds.setOnClickListener { choose(true); dialog.dismiss() }
        binding.doNotShowPersonalizedAds.setOnClickListener { choose(false); dialog.dismiss() }
        binding.purchaseRemoveAds.setOnClickListener {
            val result = activity.iapHelper.startPurchase(activity, activity.getString(R.string.sku_remove_ads_purchase_product_id), null)
            // The dialog stays open whatever the purchase result.
            if (result.a != 0) BillingUtils.showMessage(activity, result.b, false, 0)
        }
        binding.purchaseProVersion.setOnClickListener { activity.buyProduct(price) }
        binding.learnHowYourDataIsUsed.setOnClickListener { showLearnMore() }
        activity.showProductInfo(price)
    }

    /**
     * Writes the choice before the consent-set flag, and that flag ends the prompts.
     */
    private fun choose(personalized: Boolean) {
        BillingUtils.setBooleanPref(activity, BillingUtils.PERSONALIZED_ADS_KEY, personalized)
        BillingUtils.setBooleanPref(activity, BillingUtils.EU_CONSENT_SET_KEY, true)
    }

    private fun showLearnMore() {
        val binding: LearnMoreBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.dialog_learn_more, null, false)
        binding.learnMoreText.setOnClickListener { ActionLambda(0, activity).invoke(Unit) }
        // Shown over the consent dialog, which stays open.
        AlertDialog.Builder(activity).setView(binding.root).show()
    }
}
