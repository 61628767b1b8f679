/*
 * Records a journal entry as a UserEvent whose kind is always JOURNAL, tying optional text to its
 * JournalSubject.
 */
package co.velsatec.domain.userdata.entities

import java.time.LocalDateTime

data class JournalUserEvent(
    override val id: Int,
    override val date: LocalDateTime,
    val subject: JournalSubject,
    val text: String?
) : UserEvent {
    override val kind: UserEventKind
        get() = UserEventKind.JOURNAL
}
