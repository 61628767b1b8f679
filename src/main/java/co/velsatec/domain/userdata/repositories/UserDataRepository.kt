/*
 * Declares the storage contract for each user's activity on content: recording reads, flipping
 * likes, and querying recorded events. The two writes suspend. The query returns a Flow of event
 * lists rather than a one-off result, and each filter defaults to null.
 */
package co.velsatec.domain.userdata.repositories

import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.userdata.entities.LikeSubject
import co.velsatec.domain.userdata.entities.ReadSubject
import co.velsatec.domain.userdata.entities.UserEvent
import co.velsatec.domain.userdata.entities.UserEventKind
import kotlinx.coroutines.flow.Flow

interface UserDataRepository {
    suspend fun markRead(subject: ReadSubject)
    suspend fun toggleLike(subject: LikeSubject): Boolean

    fun getUserEvents(
        subjectIds: List<ContentIdentifiable>? = null,
        subjectContextIds: List<ContentIdentifiable>? = null,
        kinds: List<UserEventKind>? = null
    ): Flow<List<UserEvent>>
}
