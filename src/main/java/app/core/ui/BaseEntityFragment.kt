/*
 * Builds the backup screen in code: a button, a last-backup line and a container for
 * ProgressFragment. A tap runs callback through OnClickCoroutine, which hands runBackupFlow four
 * callbacks. Its start callback calls runBackup, which marks stateHolder.running, calls the
 * presenter on dispatcher and publishes the new file to stateHolder.result. Observers of those
 * fields enable the button and reload the last-backup line. So stateHolder and dataLoader must be
 * set before onViewCreated runs, and presenter before the first backup.
 */
package app.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.anko.coroutines.OnClickCoroutine
import app.anko.coroutines.OnClickHandler
import app.backup.BaseDestroyableFragment
import app.base.BackupView
import app.calllogs.progress.ProgressFragment
import app.core.BackupDialogsKt
import app.core.presenter.CallLogsDataLoader
import app.core.presenter.CallLogsDataWriter
import app.core.presenter.CallLogsPresenter
import app.core.presenter.CallLogsStateHolder
import app.task.BackupTask
import com.syrirel.allinonebackup.calllogsbackup.R
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The backup screen: its button backs up the phone's call log through the main screen's backup
 * flow, and the progress screen inside it shows how far the backup is and what it saved.
 */
abstract class BaseEntityFragment<T> : BaseDestroyableFragment<T>(), OnClickHandler {
    lateinit var presenter: CallLogsPresenter
    lateinit var stateHolder: CallLogsStateHolder
    lateinit var dataLoader: CallLogsDataLoader
    lateinit var dataWriter: CallLogsDataWriter
    private var backupButton: Button? = null
    private var lastBackup: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        val button = Button(inflater.context)
        button.text = "Back up now"
        // Each click launches a coroutine on scheduler that runs this fragment's callback with the
        // clicked view.
        button.setOnClickListener { view -> scope.launch(scheduler) { OnClickCoroutine(this@BaseEntityFragment, view)(this) } }
        root.addView(button)
        backupButton = button
        lastBackup = TextView(inflater.context)
        root.addView(lastBackup)
        val progress = FrameLayout(inflater.context)
        // The id lets onViewCreated place ProgressFragment in this container.
        progress.id = R.id.progressContainer
        root.addView(progress)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a re-creation, the child manager has already restored the progress fragment;
        // adding it again would stack two.
        if (childFragmentManager.findFragmentById(R.id.progressContainer) == null) {
            childFragmentManager.beginTransaction().replace(R.id.progressContainer, ProgressFragment()).commit()
        }
        // Disables the button while a backup runs, so a second tap cannot start another.
        stateHolder.running.observe(viewLifecycleOwner) { running -> backupButton?.isEnabled = !running }
        // A finished backup reloads the last-backup line.
        stateHolder.result.observe(viewLifecycleOwner) { showLastBackup() }
        showLastBackup()
    }

    private fun showLastBackup() {
        scope.launch(scheduler) {
            val files = withContext(dispatcher) { dataLoader.loadBackupFiles() }
            // Shows the newest file by date; an empty list shows the fallback text.
            lastBackup?.text = files.maxByOrNull { it.date }?.let { "Last backup: ${it.name}" } ?: "No backup yet"
        }
    }

    /**
     * The backup button's handler: the main screen checks the connection and then starts the
     * backup through the first callback. The callbacks may come from any thread.
     */
    override suspend fun callback(scope: CoroutineScope, view: View) {
        // The flow's argument is ignored; start always runs a new backup.
        val start: (Any?) -> Unit = { runBackup() }
        val noConnection: (Any?) -> Unit = { stateHolder.message.postValue("No internet connection") }
        // view.post moves the change onto the view's thread; any value other than true disables
        // the view.
        val enabled: (Any?) -> Unit = { enabled -> view.post { view.isEnabled = enabled == true } }
        // A Throwable shows its message; anything else, or a Throwable with a null message, shows
        // the value itself.
        val failure: (Any?) -> Unit = { e -> stateHolder.message.postValue("Backup failed: ${(e as? Throwable)?.message ?: e}") }
        BackupDialogsKt.runBackupFlow(activity as BackupView, start, noConnection, enabled, failure, false, null, 32, null)
    }

    private fun runBackup() {
        scope.launch(scheduler) {
            // running goes true before the work and back to false in finally, so the button is
            // enabled again even after a failure.
            stateHolder.running.value = true
            try {
                // Only the repository work moves to dispatcher, and the result is set back in this
                // coroutine. Meanwhile, BackupTask reports progress and messages to stateHolder.
                stateHolder.result.value = withContext(dispatcher) { presenter.backup(BackupTask(stateHolder)) }
            } catch (e: Exception) {
                logger?.log(Level.WARNING, "Backup failed", e)
                stateHolder.message.value = "Backup failed: ${e.message}"
            } finally {
                stateHolder.running.value = false
            }
        }
    }

    override fun onDestroyCleanup() {
        super.onDestroyCleanup()
        // Dropping the view references after cleanup keeps destroyed views from being held;
        // showLastBackup's null-safe access then skips the text.
        backupButton = null
        lastBackup = null
    }
}
