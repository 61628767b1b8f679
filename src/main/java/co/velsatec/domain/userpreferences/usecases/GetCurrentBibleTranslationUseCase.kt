/*
 * Returns the stored preferred Bible translation, or WEB when none has been saved, so callers
 * always get a non-null value.
 */
package co.velsatec.domain.userpreferences.usecases

import co.velsatec.domain.content.entities.BibleTranslation
import co.velsatec.domain.userpreferences.repositories.UserPreferencesRepository

class GetCurrentBibleTranslationUseCase(
    private val preferencesRepository: UserPreferencesRepository
) {
    operator fun invoke(): BibleTranslation {
        return preferencesRepository.preferredTranslation ?: BibleTranslation.WEB
    }
}
