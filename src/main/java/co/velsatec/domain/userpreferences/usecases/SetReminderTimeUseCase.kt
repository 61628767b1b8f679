/*
 * Stores the reminder time. Passing null clears it, and GetReminderTimeUseCase then reports null.
 */
package co.velsatec.domain.userpreferences.usecases

import co.velsatec.domain.userpreferences.repositories.UserPreferencesRepository
import java.time.LocalTime

class SetReminderTimeUseCase(
    private val preferencesRepository: UserPreferencesRepository
) {
    operator fun invoke(reminderTime: LocalTime?) {
        preferencesRepository.reminderTime = reminderTime
    }
}
