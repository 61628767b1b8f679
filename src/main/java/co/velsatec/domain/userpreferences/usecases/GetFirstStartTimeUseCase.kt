/*
 * Gives the first-launch moment as a local date-time in the system zone. If no moment is stored
 * yet, it records the current instant first.
 */
package co.velsatec.domain.userpreferences.usecases

import co.velsatec.domain.userpreferences.repositories.UserPreferencesRepository
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class GetFirstStartTimeUseCase(
    private val preferencesRepository: UserPreferencesRepository
) {
    operator fun invoke(): LocalDateTime {
        val firstLaunchInstant = preferencesRepository.firstLaunchInstant
        return if (firstLaunchInstant != null) {
            LocalDateTime.ofInstant(firstLaunchInstant, ZoneId.systemDefault())
        } else {
            // One instant is both saved and returned, so this call matches later ones.
            val now = Instant.now()
            preferencesRepository.firstLaunchInstant = now
            LocalDateTime.ofInstant(now, ZoneId.systemDefault())
        }
    }
}
