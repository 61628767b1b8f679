/*
 * Records that a piece of content was read by calling the repository's suspending markRead
 * directly.
 */
package co.velsatec.domain.userdata.usecases

import co.velsatec.domain.userdata.entities.ReadSubject
import co.velsatec.domain.userdata.repositories.UserDataRepository

class MarkReadUseCase(private val userDataRepository: UserDataRepository) {
    suspend operator fun invoke(content: ReadSubject) {
        userDataRepository.markRead(content)
    }
}
