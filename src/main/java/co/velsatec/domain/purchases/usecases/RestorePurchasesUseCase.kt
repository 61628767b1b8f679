package co.velsatec.domain.purchases.usecases

import co.velsatec.domain.purchases.repositories.PurchasesRepository

class RestorePurchasesUseCase(
    private val purchasesRepository: PurchasesRepository,
) {
    /**
     * The result may be null, and callers must handle that case.
     */
    suspend operator fun invoke() =
        purchasesRepository.restorePurchases()
}
