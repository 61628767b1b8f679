/*
 * Reads and writes user events, such as read and like marks on content, through the Room database
 * DAO, and exposes queries as a Flow of domain events. Reads pick a DAO query from which filters
 * are non-null. Writes first look up existing event ids, so a read is recorded once and a like
 * toggles between present and absent.
 */
package co.velsatec.data.userdata

import co.velsatec.data.userdata.room.RoomUserDatabase
import co.velsatec.data.userdata.room.RoomUserEvent
import co.velsatec.data.userdata.room.UserEventMapper
import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.userdata.entities.LikeSubject
import co.velsatec.domain.userdata.entities.ReadSubject
import co.velsatec.domain.userdata.entities.UserEvent
import co.velsatec.domain.userdata.entities.UserEventKind
import co.velsatec.domain.userdata.repositories.UserDataRepository

import java.time.OffsetDateTime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RoomUserDataRepository(
    private val userDatabase: RoomUserDatabase,
) : UserDataRepository {

    override fun getUserEvents(
        subjectIds: List<ContentIdentifiable>?,
        subjectContextIds: List<ContentIdentifiable>?,
        kinds: List<UserEventKind>?,
    ): Flow<List<UserEvent>> {
        // One mapper per call is shared by every emission of the returned flow, and mapNotNull
        // drops rows it maps to null.
        val mapper = UserEventMapper()

        // A null list means no filter on that field, and an empty list is still a filter. For
        // example, subjectIds given with kinds null calls getUserEventsBySubject(ids, every
        // UserEventKind). distinctUntilChanged skips re-mapping when the DAO re-emits an equal
        // list.
        return when {
            subjectIds != null && subjectContextIds != null ->
                userDatabase.dao.getUserEventsBySubjectOrSubjectContext(
                    subjectIds.map { it.id },
                    subjectContextIds.map { it.id },
                    kinds ?: UserEventKind.values().toList(),
                )
            subjectIds != null ->
                userDatabase.dao.getUserEventsBySubject(
                    subjectIds.map { it.id },
                    kinds ?: UserEventKind.values().toList()
                )
            subjectContextIds != null ->
                userDatabase.dao.getUserEventsBySubjectContext(
                    subjectContextIds.map { it.id },
                    kinds ?: UserEventKind.values().toList()
                )
            else ->
                userDatabase.dao.getUserEventsByEventKind(
                    kinds ?: UserEventKind.values().toList()
                )
        }.distinctUntilChanged().map { events ->
            events.mapNotNull { event -> mapper.map(event) }
        }
    }

    override suspend fun markRead(subject: ReadSubject) {
        // The lookup passes a null context, so a READ event for this subject blocks the insert.
        val currentEvents = userDatabase.dao.getUserEventIds(subject.id, null, UserEventKind.READ)
        if (currentEvents.isNotEmpty()) return

        userDatabase.dao.insertUserEvent(
            RoomUserEvent(
                eventKind = UserEventKind.READ,
                date = OffsetDateTime.now(),
                subject = subject,
            ),
        )
    }

    /**
     * Returns the new like state: true after inserting, false after removing. The lookup matches
     * on both the subject id and its context id.
     */
    override suspend fun toggleLike(subject: LikeSubject): Boolean {
        val currentEvents = userDatabase.dao.getUserEventIds(subject.id, subject.context?.id, UserEventKind.LIKE)
        if (currentEvents.isNotEmpty()) {
            // Deletes every matching id, so duplicate likes are cleared together.
            userDatabase.dao.deleteUserEvents(currentEvents)
            return false
        }

        userDatabase.dao.insertUserEvent(
            RoomUserEvent(
                eventKind = UserEventKind.LIKE,
                date = OffsetDateTime.now(),
                subject = subject,
                subjectContext = subject.context,
            ),
        )

        return true
    }
}
