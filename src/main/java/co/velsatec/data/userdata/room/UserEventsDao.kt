/*
 * Declares the SQL for adding, reading and removing user events. The list queries return Flows,
 * newest first by stored seconds. getUserEventIds returns matching row ids as plain values, and
 * deleteUserEvents removes rows by id.
 */
package co.velsatec.data.userdata.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import co.velsatec.domain.userdata.entities.UserEventKind
import kotlinx.coroutines.flow.Flow

@Dao
interface UserEventsDao {
    @Insert
    /** Returns the row id of the inserted event. */
    suspend fun insertUserEvent(userEvent: RoomUserEvent): Long

    /**
     * Room re-emits this Flow whenever user_events changes. Rows sharing the same stored second
     * have no defined relative order.
     */
    @Transaction
    @Query("""
        SELECT * FROM user_events
            WHERE subject_id IN (:subjectIds)
        AND event_kind IN (:eventKinds)
        ORDER BY event_update desc
    """)
    fun getUserEventsBySubject(
        subjectIds: List<String>,
        eventKinds: List<UserEventKind>
    ): Flow<List<RoomUserEvent>>


    /**
     * Matches only rows that have a context; rows with a null subject_context_id never match IN.
     */
    @Transaction
    @Query("""
        SELECT * FROM user_events
            WHERE subject_context_id IN (:subjectContextIds)
            AND event_kind IN (:eventKinds)
        ORDER BY event_update desc;
    """)
    fun getUserEventsBySubjectContext(
        subjectContextIds: List<String>,
        eventKinds: List<UserEventKind>
    ): Flow<List<RoomUserEvent>>

    /**
     * A row matches if either its subject or its context is listed, so an empty list on one side
     * just relies on the other.
     */
    @Transaction
    @Query("""
        SELECT * FROM user_events
            WHERE (subject_id IN (:subjectIds)
                OR subject_context_id IN (:subjectContextIds))
        AND event_kind IN (:eventKinds)
        ORDER BY event_update desc
    """)
    fun getUserEventsBySubjectOrSubjectContext(
        subjectIds: List<String>,
        subjectContextIds: List<String>,
        eventKinds: List<UserEventKind>
    ): Flow<List<RoomUserEvent>>

    /** Returns all events of the given kinds. */
    @Transaction
    @Query("""
        SELECT * FROM user_events
            WHERE event_kind IN (:eventKinds)
        ORDER BY event_update desc
    """)
    fun getUserEventsByEventKind(eventKinds: List<UserEventKind>): Flow<List<RoomUserEvent>>

    /**
     * IS also matches NULL, so a null subjectContextId finds the rows stored without a context.
     */
    @Transaction
    @Query("""
        SELECT id FROM user_events
            WHERE event_kind = :eventKind AND
            subject_id = :subjectId AND
            subject_context_id IS :subjectContextId
    """)
    suspend fun getUserEventIds(subjectId: String,
                           subjectContextId: String?,
                           eventKind: UserEventKind): List<Int>

    /**
     * An empty ids list deletes nothing.
     */
    @Transaction
    @Query("""
        DELETE FROM user_events WHERE id IN (:ids)
    """)
    suspend fun deleteUserEvents(ids: List<Int>)
}
