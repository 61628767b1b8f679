package co.velsatec.data.analytics

import co.velsatec.domain.analytics.entities.AppEvent

/**
 * MulticastAnalyticsRepository passes each event it accepts to every logger.
 */
interface AnalyticsLogger {

    /**
     * Log an event
     *
     * @param appEvent The event to log
     */
    fun logEvent(appEvent: AppEvent)
}
