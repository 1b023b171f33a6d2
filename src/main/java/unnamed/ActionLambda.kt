/*
 * Runs one no-argument click action chosen by an integer kind, casting the untyped target to the
 * owner type that kind expects. Kinds 0 to 2 call a single method on an activity, settings screen
 * or permission requester. Kinds 3 to 5 open a screen through the fragment's backup view, and 6
 * asks for storage permissions. Kinds 7 and 8 submit a restore request, 9 and 10 export or sign in
 * with the chosen account, and 11 refreshes the export and filter controls. Each kind must be
 * paired with a target of the matching type, or the cast throws ClassCastException.
 */
package unnamed

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import lib.backup.common.core.util.BaseActivity
import app.backup.BillingUtils
import app.backup.PermissionRequester
import app.backup.SettingsScreen
import app.calllogs.backup.BackupFragment as CallLogsBackupFragment
import app.calllogs.list2.CallLogsFragment as ExportCallLogsFragment
import app.calllogs.list.CallLogsListFragment
import lib.backup.common.presentation.CallLogsBackupView
import app.features.backup.BackupFragment
import app.core.ui.base.BaseMvvmFragment.ExportListener
import app.core.ui.base.BaseMvvmFragment.FilterListener
import app.features.export.ExportCallback
import app.features.options.BackupOptionsFragment
import app.features.restore.RestoreTask
import app.request.Request
import com.syrirel.allinonebackup.calllogsbackup.R

/**
 * Click actions shared by several screens; [kind] selects the action and [target] is its owner.
 */
class ActionLambda(val kind: Int, val target: Any): Function1<Unit, Unit> {
    /**
     * The Unit argument is ignored; only kind and target decide what runs, and any kind outside 0
     * to 11 throws NullPointerException.
     */
    override fun invoke(arg: Unit) {
        when (kind) {
            0 -> {
                // Kind 0 expects a BaseActivity and passes it to BillingUtils.openUrl with an
                // empty second argument.
                BillingUtils.openUrl((target as BaseActivity), "", "http://app.example/privacy-policy")
            }
            1 -> {
                (target as SettingsScreen).presenter.close()
            }
            2 -> {
                (target as PermissionRequester).reset()
            }
            // Kinds 3, 4 and 5 differ only in the fragment that is opened; if backupView is null,
            // nothing happens.
            3 -> {
                (target as BackupFragment.OptionsListener).fragment.backupView?.run {
                    (this as CallLogsBackupView<*>).openScreen(ExportCallLogsFragment())
                }
            }
            4 -> {
                (target as BackupFragment.OptionsListener).fragment.backupView?.run { (this as CallLogsBackupView<*>).openScreen(CallLogsBackupFragment()) }
            }
            5 -> {
                (target as BackupFragment.OptionsListener).fragment.backupView?.run { (this as CallLogsBackupView<*>).openScreen(CallLogsListFragment()) }
            }
            6 -> {
                (target as BackupOptionsFragment.PermissionListener).fragment.viewModel.run {
                    // Nothing is requested when no permission host is attached; the view model
                    // itself is passed as the last argument of request.
                    permissionHost?.let {
                        it.request("android.permission.READ_EXTERNAL_STORAGE",
                                arrayOf("android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE"), this)
                    }
                }
            }
            7 -> {
                (target as RestoreTask).run {
                    // Kinds 7 and 8 differ only in the Boolean given to Request and the number
                    // given to CallbackLauncher: false with 1 here, true with 0 below.
                    executor.submit(Request(account, false, this),
                                    CallbackLauncher(1, this))
                }
            }
            8 -> {
                (target as RestoreTask).run {
                    executor.submit(Request(account, true, this),
                                    CallbackLauncher(0, this))
                }
            }
            9 -> {
                (target as ExportListener).let {
                    with (it.fragment) {
                        // Exports only when the list has items and an account exists, preferring
                        // selectedAccount over defaultAccount; if both are null, the click does
                        // nothing.
                        if (listAdapter.items.isNotEmpty()) {
                            backupViewModel.run {
                                (selectedAccount?:defaultAccount)?.let {
                                    // this@with is the fragment, used both for the context lookup
                                    // and as the owner of the export callback.
                                    dataExportUtil.export(it, client, listAdapter.items, BillingUtils.contextOf(this@with), ExportCallback(this@with))
                                }
                            }
                        }
                    }
                }
            }
            10 -> {
                (target as ExportListener).run {
                    fragment.backupViewModel.run {
                        (selectedAccount?:defaultAccount)?.let {
                            // Uses the same account choice as kind 9 but does not check whether
                            // the list is empty.
                            fragment.signIn(it)
                        }
                    }
                }
            }
            11 -> {
                (target as FilterListener).run {
                    // An empty list disables the CSV option and dims it to half opacity so it
                    // cannot be tapped.
                    if (fragment.listAdapter.items.isEmpty()) {
                        fragment.binding.run {
                            csvFormatExportOptionImage.isEnabled = false
                            csvFormatExportOptionImage.isClickable = false
                            csvFormatExportOptionImage.alpha = 0.5F
                        }
                    } else {
                        val items = fragment.listAdapter.items
                        if (fragment.canUpdateUi()) {
                            try {
                                val count = fragment.phoneNumberAdapter?.count ?: 0
                                // Build the phone number suggestions only once, when there is something to suggest
                                if ((fragment.phoneNumberAdapter == null || count == 0) && items.isNotEmpty()) {
                                    fragment.phoneNumberAdapter?.clear()
                                    // If createFilterAdapter returns null, the field is set to
                                    // null, so the next call tries to build it again.
                                    val adapter = (fragment.getLifecycleActivity() as CallLogsBackupView<*>).createFilterAdapter(items)
                                    fragment.phoneNumberAdapter = adapter
                                    if (adapter != null) {
                                        (fragment.findCachedViewById(R.id.filterByPhoneNumber) as AppCompatMultiAutoCompleteTextView)
                                                .setAdapter(adapter)
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure while building the adapter is printed and swallowed,
                                // so the CSV option below is still re-enabled.
                                e.printStackTrace()
                            }
                        }
                        fragment.binding.run {
                            csvFormatExportOptionImage.isEnabled = true
                            csvFormatExportOptionImage.isClickable = true
                            csvFormatExportOptionImage.alpha = 1.0F
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
