/*
 * Turns like events into the liked content and, for verses, the digest, list or topic the verse
 * was liked in, all in the user's current translation. The translation is read once and shared by
 * every event. Then each event's subject picks which repository calls run, in list order. The
 * result is keyed by event id.
 */
package co.velsatec.domain.content.usecases

import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.repositories.ContentRepository
import co.velsatec.domain.userdata.entities.LikeSubject
import co.velsatec.domain.userdata.entities.LikeUserEvent
import co.velsatec.domain.userpreferences.usecases.GetCurrentBibleTranslationUseCase

class GetContentForLikeEventsUseCase(
    private val contentRepository: ContentRepository,
    private val getCurrentBibleTranslationUseCase: GetCurrentBibleTranslationUseCase,
) {
    /**
     * Holds the liked item with its context. Context is null for devotions and lists, which are
     * liked on their own.
     */
    data class LikeUserEventItems(
        val content: ContentIdentifiable,
        val contentContext: ContentIdentifiable?,
    )

    suspend operator fun invoke(events: List<LikeUserEvent>): Map<Int, LikeUserEventItems> {
        val selectedTranslation = getCurrentBibleTranslationUseCase()
        /**
         * LinkedHashMap keeps input order. If two events share an id, the later one's content
         * replaces the earlier one's, and the key keeps its first position.
         */
        return events.associateByTo(
            destination = LinkedHashMap(),
            keySelector = { it.id },
            valueTransform = {
                when (val subject = it.subject) {
                    is LikeSubject.Devotion -> LikeUserEventItems(
                        content = contentRepository.getDevotion(subject.id, selectedTranslation),
                        contentContext = null,
                    )

                    is LikeSubject.List -> LikeUserEventItems(
                        content = contentRepository.getBibleList(subject.id, selectedTranslation),
                        contentContext = null,
                    )

                    is LikeSubject.VerseInDigest -> LikeUserEventItems(
                        content = contentRepository.getVerse(subject.id, selectedTranslation),
                        contentContext = contentRepository.getDailyDigest(subject.context.id, selectedTranslation),
                    )

                    is LikeSubject.VerseInList -> LikeUserEventItems(
                        content = contentRepository.getVerse(subject.id, selectedTranslation),
                        contentContext = contentRepository.getBibleList(subject.context.id, selectedTranslation),
                    )

                    is LikeSubject.VerseInTopic -> LikeUserEventItems(
                        content = contentRepository.getVerse(subject.id, selectedTranslation),
                        contentContext = contentRepository.getTopic(subject.context.id, selectedTranslation),
                    )
                }
            },
        )
    }
}
