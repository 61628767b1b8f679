/*
 * Fetches a topic by id in the user's current Bible translation, in the same way as the devotion
 * lookup.
 */
package co.velsatec.domain.content.usecases

import co.velsatec.domain.content.entities.Topic
import co.velsatec.domain.content.repositories.ContentRepository
import co.velsatec.domain.userpreferences.usecases.GetCurrentBibleTranslationUseCase

class GetTopicUseCase(
    private val contentRepository: ContentRepository,
    private val getCurrentBibleTranslationUseCase: GetCurrentBibleTranslationUseCase,
) {
    suspend operator fun invoke(id: String): Topic {
        // The translation is resolved per call and passed to the repository with the id.
        val translation = getCurrentBibleTranslationUseCase.invoke()
        return contentRepository.getTopic(id, translation)
    }
}
