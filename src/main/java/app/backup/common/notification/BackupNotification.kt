/*
 * update(true) makes sure the channel exists, then posts an ongoing notification with an
 * indeterminate bar; update(false) cancels it. Every instance posts under the same
 * NOTIFICATION_ID, so one instance's update replaces or cancels what another posted.
 */
package app.backup.common.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * The backup's notification, titled [title] in the channel [channelId]: shown while a backup runs.
 */
class BackupNotification(val title: String, val channelId: String, val context: Context) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Shows the notification while [inProgress], otherwise removes it. */
    fun update(inProgress: Boolean) {
        if (!inProgress) {
            // Cancelling needs no channel, so the false path returns before the channel step.
            manager.cancel(NOTIFICATION_ID)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android O on; creating one again with the same id keeps the
            // user's settings, so every update may call this.
            manager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(title)
            .setContentText("Backing up call logs")
            .setProgress(0, 0, true)
            .setOngoing(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    private companion object {
        const val NOTIFICATION_ID = 1
    }
}
