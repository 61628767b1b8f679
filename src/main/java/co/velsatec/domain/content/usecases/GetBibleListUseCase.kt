/*
 * Loads one Bible list by id in the user's selected Bible translation, which is looked up at call
 * time.
 */
package co.velsatec.domain.content.usecases

import co.velsatec.domain.content.entities.BibleList
import co.velsatec.domain.content.repositories.ContentRepository
import co.velsatec.domain.userpreferences.usecases.GetCurrentBibleTranslationUseCase

class GetBibleListUseCase(
    private val contentRepository: ContentRepository,
    private val getCurrentBibleTranslationUseCase: GetCurrentBibleTranslationUseCase,
) {
    suspend operator fun invoke(id: String): BibleList {
        // Errors from either call are not caught here and reach the caller.
        val selectedTranslation = getCurrentBibleTranslationUseCase()
        return contentRepository.getBibleList(id, selectedTranslation)
    }
}
