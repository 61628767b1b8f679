/*
 * In-memory PurchasesRepository that returns a fixed offer and fakes purchases. A single
 * MutableStateFlow holds the purchaser state. purchasePackage switches that state to premium after
 * a one-second pause, and collectors of getPurchaserInfo see the change. Nothing is stored, so
 * each new instance starts without premium again.
 */
package co.velsatec.data.purchases

import co.velsatec.domain.purchases.entities.Offer
import co.velsatec.domain.purchases.entities.Package
import co.velsatec.domain.purchases.entities.PurchaserInfo
import co.velsatec.domain.purchases.repositories.PurchasesRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TestPurchasesRepository : PurchasesRepository {
    /**
     * Starts with no premium and ads not removed. Only purchasePackage changes this, and nothing
     * here ever reverts it.
     */
    private val purchaserInfo = MutableStateFlow(
        PurchaserInfo(
            hasPremiumAccess = false,
            removedAds = false
        )
    )

    override suspend fun getOffer(offerId: String?): Offer {
        val monthly = Package(
            id = "monthly",
            type = Package.Type.MONTHLY,
            priceAmountMicros = 4_990_000,
            priceCurrencyCode = "USD",
            formattedPrice = "$4.99",
            subscriptionPeriod = "P1M",
            freeTrialPeriod = "P3D",
            context = null
        )
        val annual = Package(
            id = "yearly",
            type = Package.Type.ANNUAL,
            priceAmountMicros = 29_990_000,
            priceCurrencyCode = "USD",
            formattedPrice = "$29.99",
            subscriptionPeriod = "P1Y",
            freeTrialPeriod = "P7D",
            context = null
        )
        val lifetime = Package(
            id = "lifetime",
            type = Package.Type.LIFETIME,
            priceAmountMicros = 99_990_000,
            priceCurrencyCode = "USD",
            formattedPrice = "$99.99",
            subscriptionPeriod = null,
            freeTrialPeriod = null,
            context = null
        )

        // A null offerId becomes "default". The package order puts annual first.
        return Offer(
            id = offerId ?: "default",
            availablePackages = listOf(annual, monthly, lifetime)
        )
    }

    override suspend fun getPurchaserInfo(): StateFlow<PurchaserInfo> {
        return purchaserInfo
    }

    override suspend fun purchasePackage(
        packageToPurchase: Package,
        context: Any?
    ): PurchaserInfo {
        // Simulates store latency. Any package, lifetime included, leads to the same state, and
        // removedAds stays false.
        delay(1000)
        // A repeat purchase once premium is granted leaves the existing value untouched.
        if (!purchaserInfo.value.hasPremiumAccess) {
            purchaserInfo.value = PurchaserInfo(
                hasPremiumAccess = true,
                removedAds = false
            )
        }

        return purchaserInfo.value
    }

    /**
     * Returns the current in-memory state with no delay and no change.
     */
    override suspend fun restorePurchases(): PurchaserInfo {
        return purchaserInfo.value
    }
}
