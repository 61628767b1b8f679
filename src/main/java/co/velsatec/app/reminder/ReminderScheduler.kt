/*
 * Sets or clears one daily reminder alarm from the user's stored reminder time. Scheduling finds
 * the next occurrence of that time, sets an exact wake-up alarm that broadcasts to
 * ShowReminderNotificationReceiver, and enables ScheduleReminderReceiver. Cancelling removes the
 * same alarm and disables that receiver. The alarm fires once, so ShowReminderNotificationReceiver
 * calls back in here to set the next one.
 */
package co.velsatec.app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import co.velsatec.domain.userpreferences.usecases.GetReminderTimeUseCase
import timber.log.Timber
import java.time.LocalTime
import java.util.Calendar

class ReminderScheduler(
    private val appContext: Context,
    private val getReminderTimeUseCase: GetReminderTimeUseCase,
) {
    /**
     * A null time means reminders are off, so any pending alarm is cancelled.
     */
    fun scheduleOrCancelReminderBasedOnUserSetting() {
        val reminderTime = getReminderTimeUseCase()
        if (reminderTime != null)
            scheduleReminder(reminderTime)
        else
            cancelReminder()
    }

    fun scheduleReminder(reminderTime: LocalTime) {
        Timber.d("scheduleAlarm")
        val reminderIntent = makeReminderIntent(appContext)

        val setupTime: Calendar = Calendar.getInstance()
        val alarmTime = setupTime.clone() as Calendar
        alarmTime.set(Calendar.HOUR_OF_DAY, reminderTime.hour)
        alarmTime.set(Calendar.MINUTE, reminderTime.minute)
        alarmTime.set(Calendar.SECOND, 0)
        alarmTime.set(Calendar.MILLISECOND, 0)

        //if time has passed, schedule for tomorrow
        if (alarmTime <= setupTime) {
            alarmTime.add(Calendar.DATE, 1)
        }

        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // The alarm still fires in Doze idle mode, but only once.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            alarmTime.timeInMillis,
            reminderIntent
        )

        val receiver = ComponentName(appContext, ScheduleReminderReceiver::class.java)

        val pm = appContext.packageManager

        // The enabled state is written only when it differs. ScheduleReminderReceiver stays
        // enabled while a reminder is scheduled, and cancelReminder turns it off.
        if (pm.getComponentEnabledSetting(receiver) !=
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            pm.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    fun cancelReminder() {
        val reminderIntent = makeReminderIntent(appContext)
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(reminderIntent)

        val receiver = ComponentName(appContext, ScheduleReminderReceiver::class.java)
        appContext.packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Each call uses the same request code, target and flags, so cancelReminder matches the
     * PendingIntent that scheduleReminder set.
     */
    private fun makeReminderIntent(context: Context): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            5489,
            Intent(context, ShowReminderNotificationReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
}
