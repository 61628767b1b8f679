/*
 * Use case that hands each app event, unchanged, to the injected analytics repository, with
 * nothing else done.
 */
package co.velsatec.domain.analytics.usecases

import co.velsatec.domain.analytics.entities.AppEvent
import co.velsatec.domain.analytics.repositories.AnalyticsRepository

class LogAnalyticsEventUseCase(private val analyticsRepository: AnalyticsRepository) {
    operator fun invoke(event: AppEvent) {
        analyticsRepository.logEvent(event)
    }
}
