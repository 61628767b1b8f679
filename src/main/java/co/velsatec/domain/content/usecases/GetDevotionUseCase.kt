/*
 * Fetches a devotion by id in the Bible translation the user currently has selected.
 */
package co.velsatec.domain.content.usecases

import co.velsatec.domain.content.entities.Devotion
import co.velsatec.domain.content.repositories.ContentRepository
import co.velsatec.domain.userpreferences.usecases.GetCurrentBibleTranslationUseCase

class GetDevotionUseCase(
    private val contentRepository: ContentRepository,
    private val getCurrentBibleTranslationUseCase: GetCurrentBibleTranslationUseCase,
) {
    suspend operator fun invoke(id: String): Devotion {
        // The translation is read on each call, so a changed setting applies to the next fetch.
        val translation = getCurrentBibleTranslationUseCase.invoke()
        return contentRepository.getDevotion(id, translation)
    }
}
