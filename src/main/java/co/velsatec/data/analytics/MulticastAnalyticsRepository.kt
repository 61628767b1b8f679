package co.velsatec.data.analytics

import co.velsatec.domain.analytics.entities.AppEvent
import co.velsatec.domain.analytics.repositories.AnalyticsRepository

import timber.log.Timber

class MulticastAnalyticsRepository(
        private val loggers: List<AnalyticsLogger>
) : AnalyticsRepository {

    /**
     * Id of the last viewed content, used so the same content view isn't logged twice in a row.
     */
    private var lastViewedContentId: String? = null

    /**
     * Only back-to-back duplicates are dropped: views of A, B, A are all logged. Other event types
     * in between don't reset the last id.
     */
    override fun logEvent(event: AppEvent) {

        // Skip a content view for the same content as the previous one
        if (event is AppEvent.ViewedContent) {

            if (event.subject.id == lastViewedContentId) {
                Timber.d("Ignored duplicate ViewedContent %s", event.subject.id)
                return

            } else {
                lastViewedContentId = event.subject.id
            }
        }

        // Loggers run in list order, and an exception from one stops the ones after it.
        loggers.forEach { it.logEvent(event) }
    }
}
