/*
 * Records liked content and optional containing content; unlike JournalUserEvent it does not
 * implement UserEvent.
 */
package co.velsatec.domain.userdata.entities

import co.velsatec.domain.content.entities.ContentIdentifiable
import java.time.LocalDateTime

data class LikeEvent(
    val id: Int,
    val date: LocalDateTime,
    val component: ContentIdentifiable,
    val componentContext: ContentIdentifiable?
)
