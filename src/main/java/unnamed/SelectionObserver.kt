/*
 * Handles observed Boolean updates for a BackupFragment, with kind choosing what the value
 * controls. Kind 0 toggles the list adapter and the backup view's refresh indicator while work
 * runs, and kind 1 may hide the status view when the value is false. Any other kind throws
 * NullPointerException.
 */
package unnamed

import androidx.lifecycle.Observer
import lib.backup.common.core.util.BaseActivity
import lib.backup.common.presentation.CallLogsBackupView
import app.features.backup.BackupFragment

class SelectionObserver<T>(val kind: Int, val target: Any):Observer<T> {

    override fun onChanged(value: T) {
        when (kind) {
            0 -> {
                // Kind 0 treats the value as a running flag; true enables the adapter and redraws
                // every row.
                val isRunning = value as Boolean
                (target as BackupFragment).adapter.enabled = isRunning
                // target is smart-cast to BackupFragment by the cast above, so no second cast is
                // needed here.
                target.adapter.notifyDataSetChanged()
                if (isRunning) {
                    (target.backupView as CallLogsBackupView<*>?)?.run {
                        // The view is shown and the refresh image animated only when binding
                        // exists; with a null binding, hidden is left unchanged.
                        binding?.let { binding ->
                            hidden = false
                            binding.refreshImage
                                .startAnimation(animation)
                        }
                    }
                } else {
                    (target.backupView as CallLogsBackupView<*>?)?.run {
                        hidden = true
                    }
                }
            }
            1 -> {
                // A false value makes hasBackup true, so only false can lead to hiding the status.
                val hasBackup = (value as Boolean).not()
                if (hasBackup) {
                    var canHide: Boolean
                    try {
                        // A failed cast or any other exception is printed and treated as not being
                        // allowed to hide.
                        canHide = ((target as BackupFragment).getLifecycleActivity() as BaseActivity).canHideStatus
                    } catch (e: Exception) {
                        e.printStackTrace()
                        canHide = false
                    }
                    if (canHide) {
                        (target as BackupFragment).statusView.hide()
                    }
                }
            }
            else -> throw NullPointerException()
        }

    }
}
