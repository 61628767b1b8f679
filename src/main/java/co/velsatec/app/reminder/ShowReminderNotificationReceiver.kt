/*
 * Runs when the reminder alarm fires. It makes sure the notification channel exists, then posts a
 * notification that opens MainActivity marked as launched from the reminder. Finally it asks the
 * scheduler to set the next alarm, or to cancel it if the reminder has since been turned off.
 * Because each alarm fires once, that last step is what keeps the reminder daily.
 */
package co.velsatec.app.reminder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import co.velsatec.app.ui.main.MainActivity
import com.allanor.dailybibleinspirations.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ShowReminderNotificationReceiver : BroadcastReceiver(), KoinComponent {
    private val scheduler: ReminderScheduler by inject()

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("onReceive, intent = $intent")

        val notificationManager = NotificationManagerCompat.from(context)
        // On API 26 and later a notification needs its channel to exist before it is posted, so
        // this runs on every broadcast.
        createNotificationChannel(context, notificationManager)

        val notificationIntent = Intent(context, MainActivity::class.java)
        notificationIntent.apply {
            // If MainActivity is already in the task, the activities above it are cleared and it
            // receives this intent.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(MainActivity.IS_LAUNCHED_FROM_REMINDER, true)
        }
        // With FLAG_UPDATE_CURRENT, a later reminder reuses this PendingIntent and replaces its
        // extras.
        val contentIntent = PendingIntent.getActivity(
            context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(context, REMINDER_CHANNEL_ID)
            .setContentTitle(context.getString(R.string.daily_reminder_notification))
            .setSmallIcon(R.drawable.ic_notification_logo)
            .setContentIntent(contentIntent)
            .build()
        // Auto-cancel removes the notification once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL

        // A fixed id means a new reminder replaces one still showing instead of adding a second.
        notificationManager.notify(REMINDER_NOTIFICATION_ID, notification)

        scheduler.scheduleOrCancelReminderBasedOnUserSetting()
    }

    private fun createNotificationChannel(
        context: Context,
        notificationManager: NotificationManagerCompat
    ) {
        Timber.d("createNotificationChannel")
        // Below API 26 there are no channels, so null is used to skip creation.
        val notificationChannel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(
                REMINDER_CHANNEL_ID,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
        } else null

        // apply returns the channel itself, so only a null channel reaches the return.
        notificationChannel?.apply {
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setShowBadge(false)
        } ?: return

        notificationManager.createNotificationChannel(notificationChannel)
    }

    companion object {
        private const val REMINDER_NOTIFICATION_ID = 1
        private const val REMINDER_CHANNEL_ID = "reminder_channel"
    }
}
