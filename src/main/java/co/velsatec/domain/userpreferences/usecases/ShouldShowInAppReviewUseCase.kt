/*
 * Allows an in-app review prompt only if none was recorded for the current version code and a week
 * has passed since first launch.
 */
package co.velsatec.domain.userpreferences.usecases

import co.velsatec.domain.userpreferences.repositories.UserPreferencesRepository
import java.time.LocalDateTime
import java.time.ZoneId

class ShouldShowInAppReviewUseCase(
    private val preferencesRepository: UserPreferencesRepository
) {
    operator fun invoke(): Boolean {
        val promptedVersion = preferencesRepository.appReviewPromptedVersionCode
        val currentVersion = preferencesRepository.appVersionCode
        return if (promptedVersion == null || promptedVersion != currentVersion) {
            val firstLaunch: LocalDateTime = LocalDateTime.ofInstant(
                preferencesRepository.firstLaunchInstant,
                ZoneId.systemDefault()
            )
            // The comparison is strictly after: a first launch at 09:00 on the 1st allows a prompt
            // from just after 09:00 on the 8th.
            firstLaunch.plusDays(7).isBefore(LocalDateTime.now())
        } else false
    }
}
