/*
 * Exposes purchaser state by delegating to PurchasesRepository.getPurchaserInfo, adding no logic
 * of its own.
 */
package co.velsatec.domain.purchases.usecases

import co.velsatec.domain.purchases.repositories.PurchasesRepository

class GetPurchaserInfoUseCase(
    private val purchasesRepository: PurchasesRepository,
) {
    /**
     * Hands back the repository's StateFlow itself.
     */
    suspend operator fun invoke() =
        purchasesRepository.getPurchaserInfo()
}
