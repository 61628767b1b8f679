/*
 * Fetches every topic in the user's currently selected Bible translation, optionally resolving the
 * references inside each topic.
 */
package co.velsatec.domain.content.usecases

import co.velsatec.domain.content.entities.Topic
import co.velsatec.domain.content.repositories.ContentRepository
import co.velsatec.domain.userpreferences.usecases.GetCurrentBibleTranslationUseCase

class GetAllTopicsUseCase(
    private val contentRepository: ContentRepository,
    private val getCurrentBibleTranslationUseCase: GetCurrentBibleTranslationUseCase,
) {
    suspend operator fun invoke(resolveReferences: Boolean): List<Topic> {
        // The translation is looked up on every call, so a changed preference applies to the next
        // request.
        val selectedTranslation = getCurrentBibleTranslationUseCase()
        return contentRepository.getAllTopics(resolveReferences, selectedTranslation)
    }
}
