/*
 * Shared shape of content: a string id plus its content kind.
 */
package co.velsatec.domain.content.entities

interface ContentIdentifiable {
    val id: String
    val kind: ContentKind
}
