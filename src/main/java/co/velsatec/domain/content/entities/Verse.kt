/*
 * Holds a verse's title and text with its Bible translation, tagged VERSE.
 */
package co.velsatec.domain.content.entities

data class Verse(
    override val id: String,
    val title: String,
    val text: String,
    val source: BibleTranslation
) : ContentIdentifiable {
    override val kind: ContentKind = ContentKind.VERSE
}
