/*
 * Broadcast receiver that reapplies the user's reminder setting on any intent it receives, letting
 * the injected ReminderScheduler either schedule or cancel the alarm.
 */
package co.velsatec.app.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ScheduleReminderReceiver : BroadcastReceiver(), KoinComponent {
    private val scheduler: ReminderScheduler by inject()

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("onReceive, intent = $intent")
        scheduler.scheduleOrCancelReminderBasedOnUserSetting()
    }
}
