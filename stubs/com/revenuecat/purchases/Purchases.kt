// Stand-in for RevenueCat (com.revenuecat.purchases): no billing is to be had here. It offers a fixed
// catalogue and always answers unpaid; nothing in the app can change that.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context

class Purchases private constructor() {
    /** What the store knows of this user: no entitlements. Only test code replaces it. */
    var purchaserInfo = PurchaserInfo(emptyMap())

    companion object {
        var debugLogsEnabled = false

        lateinit var sharedInstance: Purchases
            private set

        fun configure(context: Context, apiKey: String): Purchases = Purchases().also { sharedInstance = it }
    }
}

private val currentOffering = Offering(
    "default",
    listOf(
        Package("\$rc_annual", PackageType.ANNUAL, StoreProduct(29_990_000, "USD", "\$29.99", "P1Y", "P1W")),
        Package("\$rc_monthly", PackageType.MONTHLY, StoreProduct(4_990_000, "USD", "\$4.99", "P1M", null)),
        Package("\$rc_lifetime", PackageType.LIFETIME, StoreProduct(59_990_000, "USD", "\$59.99", null, null)),
    )
)

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
    onSuccess(Offerings(currentOffering, mapOf(currentOffering.identifier to currentOffering)))

fun Purchases.getPurchaserInfoWith(onSuccess: (PurchaserInfo) -> Unit) = onSuccess(purchaserInfo)

/** Every purchase fails as the store would without billing; it is never a user cancel. */
fun Purchases.purchasePackageWith(
    activity: Activity,
    packageToPurchase: Package,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (Purchase, PurchaserInfo) -> Unit,
) = onError(PurchasesError(PurchasesErrorCode.StoreProblemError), false)

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (PurchaserInfo) -> Unit) =
    onSuccess(purchaserInfo)
