/*
 * Shared shape of user events: an id, a timestamp and a kind tag.
 */
package co.velsatec.domain.userdata.entities

import java.time.LocalDateTime

sealed interface UserEvent {
    val id: Int
    val date: LocalDateTime
    val kind: UserEventKind
}
