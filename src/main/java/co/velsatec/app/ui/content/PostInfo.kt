/*
 * Pairs a post with its liked, read and locked flags, all false by default.
 */
package co.velsatec.app.ui.content

import co.velsatec.domain.content.entities.ContentIdentifiable

data class PostInfo(
    val post: ContentIdentifiable,
    val liked: Boolean = false,
    val read: Boolean = false,
    val locked: Boolean = false,
)
