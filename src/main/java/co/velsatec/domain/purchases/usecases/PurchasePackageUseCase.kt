/*
 * Starts a package purchase through PurchasesRepository and returns the PurchaserInfo that
 * results.
 */
package co.velsatec.domain.purchases.usecases

import co.velsatec.domain.purchases.entities.Package
import co.velsatec.domain.purchases.repositories.PurchasesRepository

/**
 * Here context must be non-null, although the repository parameter also accepts null.
 */
class PurchasePackageUseCase(
    private val purchasesRepository: PurchasesRepository,
) {
    /**
     * Passes context through untouched.
     */
    suspend operator fun invoke(packageToPurchase: Package, context: Any) =
        purchasesRepository.purchasePackage(packageToPurchase, context)
}
