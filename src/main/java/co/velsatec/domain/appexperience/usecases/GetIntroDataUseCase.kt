/*
 * Fetches intro data by suspending on the repository; the default null id is passed through
 * unchanged, so the repository decides what it means.
 */
package co.velsatec.domain.appexperience.usecases

import co.velsatec.domain.appexperience.entities.IntroData
import co.velsatec.domain.appexperience.repositories.IntroDataRepository

class GetIntroDataUseCase(private val introRepository: IntroDataRepository) {
    suspend operator fun invoke(introId: String? = null): IntroData {
        return introRepository.getIntroData(introId) // Might be null
    }
}
