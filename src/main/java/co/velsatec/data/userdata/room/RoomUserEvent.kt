/*
 * Defines the row stored for each user event. The moment is split into an instant and its zone
 * offset so the original local time can be rebuilt when read. The secondary constructor builds a
 * row from domain values.
 */
package co.velsatec.data.userdata.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.entities.ContentKind
import co.velsatec.domain.userdata.entities.UserEventKind
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

/** A stored user event: its kind, when it happened, its subject and optional subject context. */
@Entity(tableName = "user_events")
data class RoomUserEvent(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    @ColumnInfo(name = "event_kind")
    val eventKind: UserEventKind,

    @ColumnInfo(name = "event_update")
    val date: Instant,

    @ColumnInfo(name = "event_update_offset_seconds")
    val dateOffset: ZoneOffset,

    @ColumnInfo(name = "subject_id")
    val subjectId: String,

    @ColumnInfo(name = "subject_kind")
    val subjectKind: ContentKind,

    @ColumnInfo(name = "subject_context_id")
    val subjectContextId: String?,

    @ColumnInfo(name = "subject_context_kind")
    val subjectContextKind: ContentKind?,

    @ColumnInfo(name = "reflection_id")
    val reflectionId: String?,

    @ColumnInfo(name = "text")
    val text: String?
) {
    /**
     * Splits the OffsetDateTime, so 10:00+02:00 becomes instant 08:00Z plus offset +02:00. A null
     * subjectContext leaves both context columns null. The id stays 0 so Room generates it on
     * insert.
     */
    constructor(
        eventKind: UserEventKind,
        date: OffsetDateTime,
        subject: ContentIdentifiable,
        subjectContext: ContentIdentifiable? = null,
        reflectionId: String? = null,
        text: String? = null
    ): this(
        eventKind = eventKind,
        date = date.toInstant(),
        dateOffset = date.offset,
        subjectId = subject.id,
        subjectKind = subject.kind,
        subjectContextKind = subjectContext?.kind,
        subjectContextId = subjectContext?.id,
        reflectionId = reflectionId,
        text = text,
    )
}
