/*
 * Lightweight reference to any content item by its id and kind.
 */
package co.velsatec.domain.content.entities

data class ContentId(
    override val id: String,
    override val kind: ContentKind
) : ContentIdentifiable
