/*
 * Moshi model for one entry of the paywall JSON. The @Json names map the file's shorter button
 * keys onto the Text-suffixed properties.
 */
package co.velsatec.data.purchases

import com.squareup.moshi.Json

internal data class PaywallData(
    val id: String,
    val titleOverline: String,
    val title: String,
    val items: List<PaywallItem>,
    @Json(name = "freeTrialButton") val freeTrialButtonText: String,
    @Json(name = "lifetimeButton") val lifetimeButtonText: String,
    @Json(name = "subscribeButton") val subscribeButtonText: String,
    @Json(name = "rejectButton") val rejectButtonText: String?,
) {

    data class PaywallItem(
        val title: String,
        val detailText: String?,
    )
}
