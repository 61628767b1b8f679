/*
 * Flips the like state of a subject through the repository and returns the Boolean that the
 * repository reports.
 */
package co.velsatec.domain.userdata.usecases

import co.velsatec.domain.userdata.entities.LikeSubject
import co.velsatec.domain.userdata.repositories.UserDataRepository

class ToggleLikeUseCase(private val userDataRepository: UserDataRepository) {
    suspend operator fun invoke(content: LikeSubject): Boolean {
        return userDataRepository.toggleLike(content)
    }
}
