package co.velsatec.data.analytics

import co.velsatec.domain.analytics.entities.AppEvent

import timber.log.Timber

/**
 * Logs events directly to the debug log, truncated to [MAX_LENGTH] characters.
 */
class ConsoleLogger : AnalyticsLogger {

    companion object {
        private const val MAX_LENGTH = 100
    }

    override fun logEvent(appEvent: AppEvent) {
        // A 150-character event logs its first 100 characters plus seven dots. One of exactly 100
        // characters logs unchanged.
        val postfix = if (appEvent.toString().length > MAX_LENGTH) {
            "......."
        } else {
            ""
        }

        Timber.d("${appEvent.toString().take(MAX_LENGTH)}$postfix")
    }
}
