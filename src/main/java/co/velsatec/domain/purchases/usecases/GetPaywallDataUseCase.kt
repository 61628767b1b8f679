/*
 * Forwards an optional paywall id straight to PaywallDataRepository and returns the PaywallData it
 * produces.
 */
package co.velsatec.domain.purchases.usecases

import co.velsatec.domain.purchases.repositories.PaywallDataRepository

class GetPaywallDataUseCase(
    private val paywallRepository: PaywallDataRepository,
) {
    suspend operator fun invoke(paywallId: String?) =
        paywallRepository.getPaywallData(paywallId)
}
