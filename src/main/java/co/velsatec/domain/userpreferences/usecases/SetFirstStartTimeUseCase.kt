/*
 * Overwrites the stored first-launch instant with the current time, even if one was already
 * recorded.
 */
package co.velsatec.domain.userpreferences.usecases

import co.velsatec.domain.userpreferences.repositories.UserPreferencesRepository
import java.time.Instant

class SetFirstStartTimeUseCase(
    private val preferencesRepository: UserPreferencesRepository
) {
    operator fun invoke() {
        preferencesRepository.firstLaunchInstant = Instant.now()
    }
}
