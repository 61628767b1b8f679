package co.velsatec.domain.purchases.usecases

import co.velsatec.domain.purchases.repositories.PurchasesRepository

class GetPurchaserInfoUseCase(
    private val purchasesRepository: PurchasesRepository,
) {
    /**
     * Hands back the repository's StateFlow itself; its value may be null.
     */
    suspend operator fun invoke() =
        purchasesRepository.getPurchaserInfo()
}
