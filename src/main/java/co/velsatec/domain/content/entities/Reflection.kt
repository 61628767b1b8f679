/*
 * Pairs a reflection's text with its id, tagged as REFLECTION content.
 */
package co.velsatec.domain.content.entities

data class Reflection(
    override val id: String,
    val text: String
) : ContentIdentifiable {
    override val kind: ContentKind = ContentKind.REFLECTION
}
