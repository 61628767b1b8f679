/*
 * Holds the text a paywall screen shows: heading, listed items and button labels, where the reject
 * button label may be absent.
 */
package co.velsatec.domain.purchases.entities

data class PaywallData(
    val id: String,
    val titleOverline: String,
    val title: String,
    val items: List<PaywallItem>,
    val freeTrialButtonText: String,
    val lifetimeButtonText: String,
    val subscribeButtonText: String,
    val rejectButtonText: String?
) {
    data class PaywallItem(
        val title: String,
        val detailText: String?,
    )
}
