/*
 * Two flags for what a purchaser is entitled to: premium access and ad removal.
 */
package co.velsatec.domain.purchases.entities

data class PurchaserInfo(
    val hasPremiumAccess: Boolean,
    val removedAds: Boolean,
)
