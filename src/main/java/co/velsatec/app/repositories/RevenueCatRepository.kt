/*
 * Adapts the RevenueCat SDK's callback API to the domain PurchasesRepository as suspend functions.
 * Each one wraps one Purchases.sharedInstance call in suspendCoroutine and resumes with a mapped
 * domain value or a RevenueCatErrorException. Every successful purchaser-info response, from a
 * fetch, a purchase or a restore, goes through updatePurchaserInfo, which publishes it into one
 * shared MutableStateFlow. getPurchaserInfo hands out that same flow, so callers holding it see
 * later purchases and restores.
 */
package co.velsatec.app.repositories

import android.app.Activity
import co.velsatec.app.repositories.entities.PurchaserInfoMapper
import co.velsatec.app.repositories.entities.RevenueCatErrorException
import co.velsatec.app.repositories.entities.OfferMapper
import co.velsatec.domain.purchases.entities.Offer
import co.velsatec.domain.purchases.entities.Package
import co.velsatec.domain.purchases.entities.PurchaserInfo
import co.velsatec.domain.purchases.repositories.PurchasesRepository
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.getPurchaserInfoWith
import com.revenuecat.purchases.purchasePackageWith
import com.revenuecat.purchases.restorePurchasesWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.security.InvalidParameterException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RevenueCatRepository: PurchasesRepository {

    /**
     * Shared by getPurchaserInfo and cancelled purchases; holds PurchaserInfo(false, false) until
     * the first successful SDK response.
     */
    private val purchaserInfo = MutableStateFlow(PurchaserInfo(false, false))

    override suspend fun getOffer(offerId: String?): Offer? {
        return suspendCoroutine {
            // A null offerId, or one with no matching offering, falls back to offerings.current;
            // the call resumes with null only when that is absent too.
            Purchases.sharedInstance.getOfferingsWith(
                onError = { error -> it.resumeWithException(RevenueCatErrorException(error)) },
                onSuccess = { offerings ->
                    val offering = offerId?.let { offerings[offerId] } ?: offerings.current
                    if (offering == null) it.resume(null) else it.resume(OfferMapper().map(offering))
                }
            )
        }
    }

    override suspend fun getPurchaserInfo(): StateFlow<PurchaserInfo> {
        return suspendCoroutine {
            // Resumes with the flow itself rather than a snapshot, after storing the fresh value
            // so the first read is current.
            Purchases.sharedInstance.getPurchaserInfoWith(
                onSuccess = { remoteInfo ->
                    updatePurchaserInfo(remoteInfo)
                    it.resume(purchaserInfo)
                }
            )
        }
    }

    override suspend fun purchasePackage(packageToPurchase: Package, context: Any?): PurchaserInfo {
        return suspendCoroutine {
            val packageContext = packageToPurchase.context
            // Both the caller's context and the package's context must be the platform types the
            // SDK needs; otherwise the coroutine fails with InvalidParameterException and no SDK
            // call is made.
            if (context is Activity && packageContext is com.revenuecat.purchases.Package) {
                Purchases.sharedInstance.purchasePackageWith(
                    activity = context,
                    packageToPurchase = packageContext,
                    onError = { error, cancelled ->
                        // A cancelled purchase resolves with the last known purchaser info
                        if (cancelled) {
                            it.resume(purchaserInfo.value)
                        } else {
                            it.resumeWithException(RevenueCatErrorException(error))
                        }
                    },
                    onSuccess = { _, remoteInfo ->
                        val info = updatePurchaserInfo(remoteInfo)
                        it.resume(info)
                    }
                )
            } else {
                it.resumeWithException(InvalidParameterException("Invalid context"))
            }
        }
    }

    override suspend fun restorePurchases(): PurchaserInfo {
        return suspendCoroutine {
            Purchases.sharedInstance.restorePurchasesWith(
                onError = { error -> it.resumeWithException(RevenueCatErrorException(error)) },
                onSuccess = { remoteInfo ->
                    val info = updatePurchaserInfo(remoteInfo)
                    it.resume(info)
                }
            )
        }
    }

    /**
     * Maps the SDK value, publishes it to the shared flow and returns that same value, so callers
     * get what subscribers see.
     */
    private fun updatePurchaserInfo(remoteInfo: com.revenuecat.purchases.PurchaserInfo): PurchaserInfo {
        val info = PurchaserInfoMapper().map(remoteInfo)
        purchaserInfo.value = info
        return info
    }

}
