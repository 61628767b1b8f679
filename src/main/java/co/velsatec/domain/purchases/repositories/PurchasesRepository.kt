/*
 * Defines suspending operations to read purchaser state, look up offers, buy a package and restore
 * purchases.
 */
package co.velsatec.domain.purchases.repositories

import co.velsatec.domain.purchases.entities.Offer
import co.velsatec.domain.purchases.entities.Package
import co.velsatec.domain.purchases.entities.PurchaserInfo
import kotlinx.coroutines.flow.StateFlow

interface PurchasesRepository {
    suspend fun getPurchaserInfo(): StateFlow<PurchaserInfo>
    /**
     * offerId defaults to null, and the result may be null.
     */
    suspend fun getOffer(offerId: String? = null): Offer?
    suspend fun purchasePackage(packageToPurchase: Package, context: Any?): PurchaserInfo
    suspend fun restorePurchases(): PurchaserInfo
}
