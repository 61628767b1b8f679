/*
 * Suspending source of intro data, looked up by an optional id.
 */
package co.velsatec.domain.appexperience.repositories

import co.velsatec.domain.appexperience.entities.IntroData

interface IntroDataRepository {
    suspend fun getIntroData(id: String?): IntroData
}
