/*
 * Defines the two content languages, English and Spanish, as enum constants.
 */
package co.velsatec.domain.content.entities

enum class ContentLanguage {
    ENGLISH,
    SPANISH,
}
