/*
 * Bundles a devotion's verse, text, prayer and author with an optional reflection.
 */
package co.velsatec.domain.content.entities

data class Devotion(
    override val id: String,
    val verse: Verse,
    val title: String,
    val text: String,
    val prayer: String,
    val authorName: String,
    val reflection: Reflection?,
    val premium: Boolean
) : ContentIdentifiable {
    /**
     * Set in the body, so it is left out of equals and copy.
     */
    override val kind: ContentKind = ContentKind.DEVOTION
}
