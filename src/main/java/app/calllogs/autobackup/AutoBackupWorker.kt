/*
 * Runs one backup from a WorkManager worker, blocking the worker's thread until the suspend backup
 * finishes. Any exception is reported as failure, so WorkManager does not retry. The finally block
 * starts the auto-backup again whether the backup succeeded or failed, so one error does not end
 * the schedule.
 */
package app.calllogs.autobackup

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.syrirel.allinonebackup.calllogsbackup.core.platform.CallLogsApplication
import kotlinx.coroutines.runBlocking

/**
 * The automatic backup's work: backs up the call log, then schedules the next one.
 */
class AutoBackupWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val component = (applicationContext as CallLogsApplication).appComponent()
        return try {
            runBlocking { component.repository.get().backup(null) }
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        } finally {
            component.autoBackup.get().start()
        }
    }
}
