/*
 * Enumerates the Bible translations the content model can name.
 */
package co.velsatec.domain.content.entities

enum class BibleTranslation {
    WEB, KJV, RVA, KOR
}
