/*
 * Records the current app version code as prompted, which makes ShouldShowInAppReviewUseCase
 * return false until the version code changes.
 */
package co.velsatec.domain.userpreferences.usecases

import co.velsatec.domain.userpreferences.repositories.UserPreferencesRepository

class TriedToShowInAppReviewUseCase(private val preferencesRepository: UserPreferencesRepository) {
    operator fun invoke() {
        preferencesRepository.appReviewPromptedVersionCode =
            preferencesRepository.appVersionCode
    }
}
