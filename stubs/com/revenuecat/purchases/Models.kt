// Stand-in for RevenueCat's models (com.revenuecat.purchases): only the members the app reads.
package com.revenuecat.purchases

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    operator fun get(identifier: String): Offering? = all[identifier]
}

class Offering(val identifier: String, val availablePackages: List<Package>)

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct)

enum class PackageType { UNKNOWN, LIFETIME, ANNUAL, MONTHLY }

/** Periods are ISO 8601; null where the product has none. */
class StoreProduct(
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val price: String,
    val subscriptionPeriod: String?,
    val freeTrialPeriod: String?,
)

class PurchaserInfo(val entitlements: Map<String, EntitlementInfo>)

class EntitlementInfo(val identifier: String, val isActive: Boolean)

/** Never made here: no purchase succeeds. */
class Purchase private constructor()

class PurchasesError(val code: PurchasesErrorCode) {
    val message: String get() = code.description
}

enum class PurchasesErrorCode(val description: String) {
    StoreProblemError("There was a problem with the store."),
}
