/*
 * Models an intro sequence as an id plus ordered items, each with optional text, image, buttons,
 * offer and paywall ids.
 */
package co.velsatec.domain.appexperience.entities

import java.io.Serializable

data class IntroData(
    val id: String,
    val items: List<IntroItem>
) {
    data class IntroItem(
        val id: String,
        val title: String,
        val detailText: String?,
        val image: String?,
        val primaryButton: String?,
        val secondaryButton: String?,
        val offerId: String?,
        val paywallId: String?
    ) : Serializable {
        /**
         * True only for the exact, case-sensitive id "paywall".
         */
        val isPaywallItem get() = id == "paywall"
    }
}
