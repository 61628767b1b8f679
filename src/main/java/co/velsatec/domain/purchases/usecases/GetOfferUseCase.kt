/*
 * Forwards an optional offer id to PurchasesRepository.getOffer and returns its nullable Offer
 * unchanged.
 */
package co.velsatec.domain.purchases.usecases

import co.velsatec.domain.purchases.repositories.PurchasesRepository

class GetOfferUseCase(
    private val purchasesRepository: PurchasesRepository,
) {
    suspend operator fun invoke(offerId: String?) = purchasesRepository.getOffer(offerId)
}
