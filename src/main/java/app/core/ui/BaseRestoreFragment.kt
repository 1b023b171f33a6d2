/*
 * Lists the backup files found on the phone and restores the tapped one, with a status line for
 * progress and outcome and a ViewPager2 of cloud-client pages under the list. onCreateView builds
 * the status line, the file list and the pager. onViewCreated reads the files on dispatcher and
 * fills the list from the scheduler coroutine. A tap picks smart or brute restore from the saved
 * preference or a dialog, then runs the restore on dispatcher while a TaskListener sends messages
 * and progress back through the scheduler. restorePresenter must be set before onCreateView, which
 * already asks it for the cloud clients.
 */
package app.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.backup.BaseDestroyableFragment
import app.backup.core.calllogs.screens.fragments.restore.RestoreOptionDialog
import app.backup.core.common.model.BackupEntity
import app.base.BackupView
import app.calllogs.cloud.CloudClientAdapter
import app.calllogs.entity.CallLogEntity
import app.core.RestoreListener
import app.core.cloud.CloudClient
import app.core.presenter.CallLogsRestorePresenter
import app.task.RestoreTask
import app.task.TaskListener
import java.util.logging.Level
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The restore screen: the backup files on this phone, each restored into the phone's call log on
 * a tap, and below them one page per cloud client.
 */
abstract class BaseRestoreFragment<T> : BaseDestroyableFragment<T>() {
    lateinit var restorePresenter: CallLogsRestorePresenter
    private var status: TextView? = null
    private var files: ArrayAdapter<String>? = null
    /**
     * Kept in the same order as the rows of files, so a row's position indexes straight into it.
     * It stays empty until the first load ends, and until then the list has no rows to tap.
     */
    private var backups: List<BackupEntity> = emptyList()

    /**
     * Builds the pager's adapter for the given cloud clients. This fragment passes the activity if
     * it is a BackupView, no listener, and itself.
     */
    abstract fun createPresenter(cloudClientModel: List<CloudClient>, view: BackupView?, uploadListener: RestoreListener<T>?, fragment: Fragment): CloudClientAdapter<T>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        status = TextView(inflater.context)
        root.addView(status)
        val fileAdapter = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1)
        files = fileAdapter
        val list = ListView(inflater.context)
        list.adapter = fileAdapter
        list.setOnItemClickListener { _, _, position, _ -> chooseRestore(backups[position]) }
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val pager = ViewPager2(inflater.context)
        pager.adapter = createPresenter(restorePresenter.cloudClients(), activity as? BackupView, null, this)
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scope.launch(scheduler) {
            // The read runs on dispatcher and the result is applied back in the scheduler
            // coroutine, where the adapter and status line are touched. After onDestroyCleanup
            // both are null, and these steps do nothing.
            backups = withContext(dispatcher) { restorePresenter.backupFiles() }
            files?.clear()
            // Each row shows name and count: a file named calls holding 12 entries reads "calls
            // (12 call logs)".
            files?.addAll(backups.map { "${it.name} (${it.count} call logs)" })
            status?.text = if (backups.isEmpty()) "No backups on this phone" else "Tap a backup to restore it"
        }
    }

    // The remembered choice decides between smart and brute restore; without one the user is asked.
    private fun chooseRestore(file: BackupEntity) {
        // A missing preference, or any value other than the two below, opens the dialog, and its
        // answer is passed on as replaceExisting. Smart restore means false and brute restore
        // means true.
        when (preferences.getString("restore_option_choice", null)) {
            "restore_option_choice_smart_restore" -> restore(file, false)
            "restore_option_choice_brute_restore" -> restore(file, true)
            else -> RestoreOptionDialog { replaceExisting -> restore(file, replaceExisting) }.show(childFragmentManager, "restore_option")
        }
    }

    private fun restore(file: BackupEntity, replaceExisting: Boolean) {
        // Progress is queued on the scheduler; the result is queued behind it, so it is shown last
        // even when the restore ends before this coroutine has suspended.
        val listener = object : TaskListener {
            override fun onMessage(message: String) {
                scope.launch(scheduler) { status?.text = message }
            }

            override fun onProgress(total: Int, current: Int) {
                // Arguments come as total then current, so onProgress(10, 3) shows "Restoring call
                // logs: 3 of 10".
                scope.launch(scheduler) { status?.text = "Restoring call logs: $current of $total" }
            }
        }
        scope.launch(scheduler) {
            status?.text = "Restoring ${file.name}..."
            // The success text is built only if restore returns. Any Exception it throws becomes a
            // warning in the log and a failure text with its message.
            val result = try {
                withContext(dispatcher) { restorePresenter.restore(file, replaceExisting, RestoreTask<CallLogEntity>(listener)) }
                "Restored ${file.count} call logs from ${file.name}"
            } catch (e: Exception) {
                logger?.log(Level.WARNING, "Restore failed", e)
                "Restore failed: ${e.message}"
            }
            launch { status?.text = result }
        }
    }

    /**
     * With the views dropped, coroutines still running after the view is gone skip their updates
     * through the null checks instead of touching detached views.
     */
    override fun onDestroyCleanup() {
        super.onDestroyCleanup()
        status = null
        files = null
    }
}
