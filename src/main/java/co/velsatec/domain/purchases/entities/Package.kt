/*
 * Describes one purchasable option: its billing type, price in micros with currency and display
 * text, and optional subscription and trial periods.
 */
package co.velsatec.domain.purchases.entities

data class Package(
    val id: String,
    val type: Type,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val formattedPrice: String,
    val subscriptionPeriod: String?,
    val freeTrialPeriod: String?,
    val context: Any?,
) {
    enum class Type {
        MONTHLY,
        ANNUAL,
        LIFETIME,
        UNKNOWN,
    }
}
