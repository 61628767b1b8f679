/*
 * Verse list, flagged premium or not and typed as LIST content, where each verse carries a
 * subtopic label.
 */
package co.velsatec.domain.content.entities

data class BibleList(
    override val id: String,
    val title: String,
    val intro: String,
    val authorName: String,
    val verseSubtopics: List<Pair<Verse, String>>,
    val premium: Boolean
): ContentIdentifiable{
    /**
     * Optional subtopic related to a verse on the list
     */
    fun getSubtopic(verseId: String): String? {
        // If a verse id appears more than once, the first pair wins; no match gives null.
        return verseSubtopics.find { it.first.id == verseId }?.second
    }

    override val kind = ContentKind.LIST
}
