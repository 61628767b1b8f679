/*
 * Declares one suspending lookup that turns an optional id into PaywallData.
 */
package co.velsatec.domain.purchases.repositories

import co.velsatec.domain.purchases.entities.PaywallData

interface PaywallDataRepository {
    suspend fun getPaywallData(id: String?): PaywallData
}
