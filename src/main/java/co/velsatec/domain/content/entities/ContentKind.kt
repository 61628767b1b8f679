/*
 * Categories used to tag content items through their kind property.
 */
package co.velsatec.domain.content.entities

enum class ContentKind {
    DEVOTION, DIGEST, LIST, REFLECTION, TOPIC, VERSE
}
