/*
 * Reads the stored reminder time and passes null through when no reminder has been set.
 */
package co.velsatec.domain.userpreferences.usecases

import co.velsatec.domain.userpreferences.repositories.UserPreferencesRepository
import java.time.LocalTime

class GetReminderTimeUseCase(private val preferencesRepository: UserPreferencesRepository) {
    operator fun invoke(): LocalTime? = preferencesRepository.reminderTime
}
