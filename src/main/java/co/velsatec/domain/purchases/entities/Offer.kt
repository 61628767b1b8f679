/*
 * Groups the packages a user can buy under one offer id.
 */
package co.velsatec.domain.purchases.entities

data class Offer(
    val id: String,
    val availablePackages: List<Package>,
)
