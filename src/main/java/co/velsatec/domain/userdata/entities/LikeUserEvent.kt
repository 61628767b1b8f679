/*
 * Records a user's like of one subject at a given time.
 */
package co.velsatec.domain.userdata.entities

import java.time.LocalDateTime

data class LikeUserEvent(
    override val id: Int,
    override val date: LocalDateTime,
    val subject: LikeSubject,
) : UserEvent {
    override val kind: UserEventKind = UserEventKind.LIKE
}
