/*
 * Saves the chosen Bible translation, which GetCurrentBibleTranslationUseCase then returns in
 * place of its WEB default.
 */
package co.velsatec.domain.userpreferences.usecases

import co.velsatec.domain.content.entities.BibleTranslation
import co.velsatec.domain.userpreferences.repositories.UserPreferencesRepository

class SetPreferredBibleTranslationUseCase(
    private val preferencesRepository: UserPreferencesRepository
) {
    operator fun invoke(translation: BibleTranslation) {
        preferencesRepository.preferredTranslation = translation
    }
}
