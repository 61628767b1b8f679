package co.velsatec.domain.content.repositories

import co.velsatec.domain.content.entities.BibleList
import co.velsatec.domain.content.entities.BibleTranslation
import co.velsatec.domain.content.entities.DailyDigest
import co.velsatec.domain.content.entities.Devotion
import co.velsatec.domain.content.entities.Reflection
import co.velsatec.domain.content.entities.Topic
import co.velsatec.domain.content.entities.Verse
import java.time.LocalDate

/**
 * Every lookup except getReflection is made in a caller-chosen Bible translation.
 */
interface ContentRepository {
    suspend fun getVerse(verseId: String, translation: BibleTranslation): Verse
    suspend fun getBibleList(bibleListId: String, translation: BibleTranslation): BibleList
    suspend fun getTopic(topicId: String, translation: BibleTranslation): Topic
    suspend fun getDailyDigest(digestId: String, translation: BibleTranslation): DailyDigest
    suspend fun getDailyDigest(date: LocalDate, translation: BibleTranslation): DailyDigest
    suspend fun getDevotion(devotionId: String, translation: BibleTranslation): Devotion
    /**
     * Takes no translation, and its result may be null.
     */
    suspend fun getReflection(reflectionId: String): Reflection?

    /**
     * Retrieves all available topics.
     *
     * @param resolveReferences A boolean indicating whether to resolve references within the topics.
     * @param translation The Bible translation to use for resolving references.
     * @return A list of topics.
     */
    suspend fun getAllTopics(resolveReferences: Boolean, translation: BibleTranslation): List<Topic>
}
