/*
 * Identifies a content author by numeric id and display name.
 */
package co.velsatec.domain.content.entities

data class Author(
    val id: Int,
    val name: String
)
