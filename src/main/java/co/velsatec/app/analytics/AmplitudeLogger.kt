/*
 * Turns domain AppEvent values into Amplitude events. The when in logEvent picks an event name
 * and, for events that carry data, builds a JSONObject of properties through the ParametersBuilder
 * DSL. Both are then handed to the client. Only four event kinds are sent, and the others fall
 * into an empty branch. Null property values are dropped, not sent as JSON null.
 */
package co.velsatec.app.analytics

import co.velsatec.data.analytics.AnalyticsLogger
import co.velsatec.domain.analytics.entities.AppEvent
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.amplitude.api.AmplitudeClient
import org.json.JSONObject

class AmplitudeLogger(
    private val client: AmplitudeClient,
) : AnalyticsLogger {

    override fun logEvent(appEvent: AppEvent) {
        when (appEvent) {
            is AppEvent.AppDidLaunchFromReminder -> {
                client.logEvent(event = Event.REMINDER_LAUNCH)
            }

            is AppEvent.SetReminder -> {
                client.logEvent(event = Event.REMINDER_SET) {
                    // Only the hour of the reminder time is sent, so a 07:45 reminder is recorded
                    // as hour 7.
                    param(Parameter.HOUR, appEvent.time.hour)
                    param(Parameter.CONTEXT, appEvent.context)
                }
            }

            is AppEvent.ViewedIntro -> {
                client.logEvent(event = Event.VIEW_INTRO_PAGE) {
                    param(Parameter.INTRO_ID, appEvent.introId)
                    param(Parameter.OFFER_ID, appEvent.offerId)
                    param(Parameter.PAGE_ID, appEvent.pageId)
                    param(Parameter.PAYWALL_ID, appEvent.paywallId)
                }
            }

            is AppEvent.ViewedPaywall -> {
                client.logEvent(event = Event.VIEW_PAYWALL) {
                    param(Parameter.OFFER_ID, appEvent.offerId)
                    param(Parameter.PAYWALL_ID, appEvent.paywallId)
                    // Unknown referrers are left out, so the referrer property appears only when
                    // the source is known.
                    if (appEvent.referrer != PaywallReferrer.Unknown) {
                        param(Parameter.REFERRER, appEvent.referrer.id)
                    }
                }
            }

            is AppEvent.EncounteredError,
            is AppEvent.RatedContent,
            is AppEvent.ReadContent,
            is AppEvent.ViewedContent,
            is AppEvent.SharedApp,
            is AppEvent.SharedContent,
            is AppEvent.UnsetReminder,
            -> {
                // NOT IMPLEMENTED
            }
        }
    }

    private fun AmplitudeClient.logEvent(event: Event) {
        logEvent(event.eventType)
    }

    /**
     * Each call applies init to a new builder, and the JSONObject it fills becomes that event's
     * properties.
     */
    private fun AmplitudeClient.logEvent(event: Event, init: ParametersBuilder.() -> Unit) {
        logEvent(
            event.eventType,
            ParametersBuilder().apply(init).jsonObject
        )
    }

    /**
     * jsonObject is exposed so the logEvent extension can read the properties once init has run; a
     * caller may also pass in an existing object to add to.
     */
    class ParametersBuilder(val jsonObject: JSONObject = JSONObject()) {
        /**
         * A null value skips the put, so the property is missing rather than null; param(OFFER_ID,
         * null) adds nothing.
         */
        fun param(key: Parameter, value: String?) {
            value?.let {
                jsonObject.put(key.key, value)
            }
        }

        /**
         * This overload lets numeric properties such as HOUR stay numbers in the JSON instead of
         * strings.
         */
        fun param(key: Parameter, value: Int?) {
            value?.let {
                jsonObject.put(key.key, value)
            }
        }
    }

    /**
     * eventType is the event name Amplitude receives, so renaming one changes what gets reported.
     */
    private enum class Event(val eventType: String) {
        REMINDER_LAUNCH("reminder_launch"),
        REMINDER_SET("reminder_set"),
        VIEW_INTRO_PAGE("intro_view_page"),
        VIEW_PAYWALL("sub_view_paywall"),
    }

    /**
     * key is the property name written into the JSONObject for each parameter.
     */
    enum class Parameter(val key: String) {
        CONTEXT("context"),
        HOUR("hour"),
        INTRO_ID("intro_id"),
        OFFER_ID("offer_id"),
        PAGE_ID("page_id"),
        PAYWALL_ID("paywall_id"),
        REFERRER("referrer"),
    }
}
