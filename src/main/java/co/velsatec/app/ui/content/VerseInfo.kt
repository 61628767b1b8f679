/*
 * Holds one verse row for display, with its subtopic, liked and locked flags and optional parent
 * content.
 */
package co.velsatec.app.ui.content

import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.entities.Verse

data class VerseInfo(
    val verse: Verse,
    val subtopic: String? = null,
    val liked: Boolean = false,
    val locked: Boolean = false,
    val parentContent: ContentIdentifiable? = null
)
