/*
 * Records that a user read a list or devotion at a given time.
 */
package co.velsatec.domain.userdata.entities

import java.time.LocalDateTime

data class ReadUserEvent(
    override val id: Int,
    override val date: LocalDateTime,
    val subject: ReadSubject,
) : UserEvent {
    override val kind: UserEventKind = UserEventKind.READ
}
