/*
 * Turns stored rows into domain events by rebuilding content ids and local times. The subject's
 * fit with the event kind is checked through LikeSubject and ReadSubject.
 */
package co.velsatec.data.userdata.room

import co.velsatec.domain.content.entities.ContentId
import co.velsatec.domain.userdata.entities.LikeSubject
import co.velsatec.domain.userdata.entities.LikeUserEvent
import co.velsatec.domain.userdata.entities.ReadSubject
import co.velsatec.domain.userdata.entities.ReadUserEvent
import co.velsatec.domain.userdata.entities.UserEvent
import co.velsatec.domain.userdata.entities.UserEventKind

/** Maps stored Room events to domain user events; returns null when the subject does not fit the event kind. */
class UserEventMapper {
    fun map(value: RoomUserEvent): UserEvent? {
        val subject = ContentId(value.subjectId, value.subjectKind)
        // A context is built only when both its id and kind are stored; a row holding just one is
        // treated as having no context.
        val subjectContext =
            if (value.subjectContextId != null && value.subjectContextKind != null) {
                ContentId(value.subjectContextId, value.subjectContextKind)
            }
            else null

        return when (value.eventKind) {
            UserEventKind.LIKE -> LikeSubject.from(subject, subjectContext)?.let {
                // The stored instant is shifted to its saved offset, so 08:00Z with +02:00 yields
                // local 10:00.
                LikeUserEvent(value.id,
                    value.date.atOffset(value.dateOffset).toLocalDateTime(),
                    it
                )
            }
            // Read events take only the subject; any stored context is ignored.
            UserEventKind.READ -> ReadSubject.from(subject)?.let {
                ReadUserEvent(value.id,
                    value.date.atOffset(value.dateOffset).toLocalDateTime(),
                    it
                )
            }
            UserEventKind.JOURNAL -> TODO("Journaling or mark read not supported yet")
        }
    }
}
