/*
 * Shows the home menu as a RecyclerView of nine fixed rows under a status line, inside the
 * data-bound container layout. Each resume marks the screen busy, checks the stored backup files
 * on Dispatchers.IO, and records whether none exist. Two SelectionObservers watch these values for
 * the view's lifetime. A tapped row does one of three things: runs an ActionLambda with this
 * fragment, shows a fragment on the attached activity when it is a CallLogsBackupView, or, for the
 * last row, routes the click through ClickRouter. The activity is held as backupView only between
 * attach and detach.
 */
package app.features.backup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backup.core.calllogs.screens.fragments.backups.BackupsFragment
import app.backup.core.calllogs.screens.fragments.saved.SavedFilesFragment
import app.base.BackupView
import app.calllogs.cloud.RestoreFragment
import app.calllogs.database.CallLogsStore
import app.calllogs.permissions.CallLogsPermissionFragment
import app.features.options.BackupOptionsFragment
import app.ui.binding.ContainerBinding
import com.syrirel.allinonebackup.calllogsbackup.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.backup.common.presentation.CallLogsBackupView
import unnamed.ActionLambda
import unnamed.ClickRouter
import unnamed.SelectionObserver

/**
 * The home list shown first on the main screen: one row per screen the app offers. While the
 * backup files are checked the main screen's refresh image turns and the rows take no taps; a
 * status line says when there is no backup yet.
 */
class BackupFragment : Fragment() {
    /** What the rows open through ActionLambda kinds 3 (export list), 4 (backup) and 5 (call logs). */
    class OptionsListener(val fragment: BackupFragment)

    class StatusView(context: Context) : TextView(context) {
        fun hide() {
            visibility = View.GONE
        }
    }

    inner class OptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // the busy state (SelectionObserver kind 0): while it is on, the rows are dimmed and take no taps
        var enabled = false
        /**
         * Row order is tied to the positions handled in open, so adding or moving a label means
         * changing both.
         */
        private val labels = listOf("Export call logs", "Back up call logs", "View call logs", "Restore call logs", "Saved backups", "Backup files", "Permissions", "Backup options", "About")

        override fun getItemCount() = labels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            row.setPadding(32, 32, 32, 32)
            row.textSize = 18f
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as TextView
            row.text = labels[position]
            // The row is disabled and dimmed while the flag is on. The click listener also checks
            // the flag at tap time, so a tap during a check does nothing even on a row bound
            // before the check started.
            row.isEnabled = !enabled
            row.alpha = if (enabled) 0.5f else 1f
            row.setOnClickListener { if (!enabled) open(position, it) }
        }
    }

    var backupView: BackupView? = null
    lateinit var adapter: OptionsAdapter
    lateinit var statusView: StatusView
    // true while the backup files are being checked
    private val running = MutableLiveData<Boolean>()
    // true when there is no backup file yet
    private val noBackup = MutableLiveData<Boolean>()
    private val scope = MainScope()

    fun getLifecycleActivity(): FragmentActivity? = activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the activity is not a BackupView, and then rows 3 to 8 do nothing.
        backupView = context as? BackupView
    }

    override fun onDetach() {
        backupView = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The status line is added before the list, so it sits above the list in rootLayout.
        val binding: ContainerBinding = DataBindingUtil.inflate(inflater, R.layout.layout_container, container, false)
        statusView = StatusView(inflater.context)
        statusView.text = "No backup yet: choose \"Back up call logs\" to make one."
        statusView.setPadding(32, 32, 32, 32)
        binding.rootLayout.addView(statusView)
        adapter = OptionsAdapter()
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        binding.rootLayout.addView(list)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        running.observe(viewLifecycleOwner, SelectionObserver<Boolean>(0, this))
        noBackup.observe(viewLifecycleOwner, SelectionObserver<Boolean>(1, this))
    }

    override fun onResume() {
        super.onResume()
        // A new store is created on each resume over the application context, so it does not hold
        // the activity.
        val store = CallLogsStore(requireContext().applicationContext)
        // Set before the coroutine starts, so the rows are busy for the whole check.
        running.value = true
        scope.launch {
            // A failed check counts as no backup, and running is cleared in either case.
            noBackup.value = try {
                withContext(Dispatchers.IO) { store.getBackupFiles(true) }.isEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
                true
            }
            running.value = false
        }
    }

    override fun onDestroy() {
        // Cancelling here stops a check that is still running when the fragment is destroyed.
        scope.cancel()
        super.onDestroy()
    }

    private fun open(position: Int, row: View) {
        // Null when no activity is attached or it is not a CallLogsBackupView; the rows that need
        // it then do nothing.
        val screen = backupView as? CallLogsBackupView<*>
        // Positions follow labels. Rows 0 to 2 run ActionLambda kinds with this fragment, rows 3
        // to 7 show a new fragment, and row 8 (About) goes to ClickRouter with the tapped row.
        when (position) {
            0 -> ActionLambda(3, OptionsListener(this)).invoke(Unit)
            1 -> ActionLambda(4, OptionsListener(this)).invoke(Unit)
            2 -> ActionLambda(5, OptionsListener(this)).invoke(Unit)
            3 -> screen?.showFragment(RestoreFragment())
            4 -> screen?.showFragment(SavedFilesFragment())
            5 -> screen?.showFragment(BackupsFragment())
            6 -> screen?.showFragment(CallLogsPermissionFragment())
            7 -> screen?.showFragment(BackupOptionsFragment())
            else -> if (screen != null) ClickRouter(1, screen).onClick(row)
        }
    }
}
