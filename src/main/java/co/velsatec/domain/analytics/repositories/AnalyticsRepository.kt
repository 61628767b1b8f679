/*
 * Contract through which app events are recorded for analytics.
 */
package co.velsatec.domain.analytics.repositories

import co.velsatec.domain.analytics.entities.AppEvent

interface AnalyticsRepository {
    fun logEvent(event: AppEvent)
}
