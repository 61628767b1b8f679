package co.velsatec.domain.purchases.usecases

import co.velsatec.domain.purchases.repositories.PurchasesRepository

class GetOfferUseCase(
    private val purchasesRepository: PurchasesRepository,
) {
    /**
     * Always passes a non-null id, so the repository's null default never applies here.
     */
    suspend operator fun invoke(offerId: String) = purchasesRepository.getOffer(offerId)
}
