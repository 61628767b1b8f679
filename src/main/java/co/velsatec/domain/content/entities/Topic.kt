/*
 * Groups a dated topic's devotions, lists and verses paired with subtopic labels.
 */
package co.velsatec.domain.content.entities

import java.time.LocalDate

data class Topic(
    override val id: String,
    val title: String,
    val intro: String,
    val publishDate: LocalDate,
    val devotions: List<Devotion>,
    val lists: List<BibleList>,
    val verseSubtopics: List<Pair<Verse, String>>
) : ContentIdentifiable {
    override val kind: ContentKind = ContentKind.TOPIC

    /**
     * Gives the label of the first pair whose verse id matches, or null when none does.
     */
    fun getSubtopic(verseId: String): String? {
        return verseSubtopics.firstOrNull { it.first.id == verseId }?.second
    }
}
