/*
 * Holds the reminder time for the last bookend page. It loads the stored value on creation and on
 * refresh. commitReminder applies the user's choice in a fixed order: update the LiveData,
 * schedule or cancel the reminder, log an analytics event, then persist the value.
 */
package co.velsatec.app.ui.dailydigest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.velsatec.app.reminder.ReminderScheduler
import co.velsatec.app.ui.BaseViewModel
import co.velsatec.domain.analytics.entities.AppEvent
import co.velsatec.domain.analytics.usecases.LogAnalyticsEventUseCase
import co.velsatec.domain.userpreferences.usecases.GetReminderTimeUseCase
import co.velsatec.domain.userpreferences.usecases.SetReminderTimeUseCase
import java.time.LocalTime

class BookendLastFragmentViewModel(
    private val getReminderTimeUseCase: GetReminderTimeUseCase,
    private val setReminderTimeUseCase: SetReminderTimeUseCase,
    private val reminderScheduler: ReminderScheduler,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) : BaseViewModel() {

    private val mutableReminderTime = MutableLiveData<LocalTime?>()
    val reminderTime: LiveData<LocalTime?> = mutableReminderTime

    init {
        mutableReminderTime.value = getReminderTimeUseCase()
    }

    fun commitReminder(reminderTime: LocalTime?) {
        // The LiveData is updated first, so the observed button text changes right away.
        mutableReminderTime.value = reminderTime

        // A non-null time schedules the reminder and logs SetReminder with the "digests" label.
        // Null cancels the reminder and logs UnsetReminder.
        if (reminderTime != null) {
            reminderScheduler.scheduleReminder(reminderTime)
            logAnalyticsEventUseCase(
                AppEvent.SetReminder(
                    reminderTime,
                    "digests"
                )
            )
        } else {
            reminderScheduler.cancelReminder()
            logAnalyticsEventUseCase(
                AppEvent.UnsetReminder()
            )
        }

        // The value is persisted last, including null, so a later refreshReminderTime reads back
        // what was just committed.
        setReminderTimeUseCase(reminderTime)
    }

    fun refreshReminderTime() {
        // This replaces the in-memory value with the stored one, and the fragment calls it from
        // onResume.
        mutableReminderTime.value = getReminderTimeUseCase()
    }
}
