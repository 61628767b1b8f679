/*
 * Exposes the user-event query as a callable object that passes its three optional filters to the
 * repository and returns its Flow unchanged.
 */
package co.velsatec.domain.userdata.usecases

import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.userdata.entities.UserEvent
import co.velsatec.domain.userdata.entities.UserEventKind
import co.velsatec.domain.userdata.repositories.UserDataRepository
import kotlinx.coroutines.flow.Flow

class GetUserEventsUseCase(private val userDataRepository: UserDataRepository) {
    operator fun invoke(
        subjectIds: List<ContentIdentifiable>? = null,
        subjectContextIds: List<ContentIdentifiable>? = null,
        eventKinds: List<UserEventKind>? = null
    ): Flow<List<UserEvent>> {
        // Arguments go by position, and both id lists have the same type, so swapping them would
        // still compile.
        return userDataRepository.getUserEvents(subjectIds, subjectContextIds, eventKinds)
    }
}
