/*
 * Starts a purchase restore through PurchasesRepository and returns the PurchaserInfo the
 * repository reports.
 */
package co.velsatec.domain.purchases.usecases

import co.velsatec.domain.purchases.repositories.PurchasesRepository

class RestorePurchasesUseCase(
    private val purchasesRepository: PurchasesRepository,
) {
    suspend operator fun invoke() =
        purchasesRepository.restorePurchases()
}
