/*
 * Maps each domain AppEvent onto a Firebase Analytics event. logEvent picks an event name from
 * Event and fills a Bundle through the KTX ParametersBuilder. It uses the private param extension
 * so that null values are skipped. analyticsValue turns content kinds into short category labels.
 * Every AppEvent subtype handled here sends an event, and intro and paywall offers are reported
 * under the subject_id key.
 */
package co.velsatec.app.analytics

import android.os.Bundle
import co.velsatec.data.analytics.AnalyticsLogger
import co.velsatec.domain.analytics.entities.AppEvent
import co.velsatec.domain.analytics.entities.PaywallReferrer
import co.velsatec.domain.content.entities.ContentKind
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

class FirebaseLogger(
    private val client: FirebaseAnalytics,
) : AnalyticsLogger {

    override fun logEvent(appEvent: AppEvent) {
        when (appEvent) {
            is AppEvent.AppDidLaunchFromReminder -> {
                // Bundle.EMPTY is passed because this event has no parameters; it is a shared,
                // immutable instance.
                client.logEvent(Event.REMINDER_OPEN, Bundle.EMPTY)
            }

            is AppEvent.EncounteredError -> {
                client.logEvent(
                    Event.NON_FATAL_ERROR,
                    ParametersBuilder().apply {
                        // If the error has no message, the description parameter is left out and
                        // only the context is sent.
                        param(Parameter.ERROR_DESCRIPTION, appEvent.error.message)
                        param(Parameter.ERROR_CONTEXT, appEvent.context)
                    }.bundle,
                )
            }

            is AppEvent.RatedContent -> {
                client.logEvent(
                    Event.RATE_CONTENT,
                    ParametersBuilder().apply {
                        param(Parameter.ITEM_ID, appEvent.subject.id)
                        param(Parameter.ITEM_CATEGORY, appEvent.subject.kind.analyticsValue)
                        // The parent fields come from the subject's optional context; when that is
                        // null, both parent parameters are left out.
                        param(Parameter.PARENT_ITEM_ID, appEvent.subject.context?.id)
                        param(Parameter.PARENT_ITEM_CATEGORY, appEvent.subject.context?.kind?.analyticsValue)
                    }.bundle
                )
            }

            is AppEvent.ReadContent -> {
                client.logEvent(
                    Event.READ_CONTENT,
                    ParametersBuilder().apply {
                        param(Parameter.ITEM_ID, appEvent.subject.id)
                        param(Parameter.ITEM_CATEGORY, appEvent.subject.kind.analyticsValue)
                    }.bundle
                )
            }

            is AppEvent.SetReminder -> {
                client.logEvent(
                    Event.REMINDER_SET,
                    ParametersBuilder().apply {
                        param(Parameter.CONTEXT, appEvent.context)
                    }.bundle
                )
            }

            is AppEvent.SharedApp -> {
                client.logEvent(
                    Event.SHARE,
                    ParametersBuilder().apply {
                        // Sharing the app reuses the generic share event. It is told apart from
                        // content shares by the fixed "app" category and by having no item id.
                        param(Parameter.ITEM_CATEGORY, "app")
                        param(Parameter.SHARE_METHOD, appEvent.shareAppName)
                    }.bundle
                )
            }

            is AppEvent.SharedContent -> {
                client.logEvent(
                    Event.SHARE,
                    ParametersBuilder().apply {
                        param(Parameter.ITEM_ID, appEvent.subject.id)
                        param(Parameter.ITEM_CATEGORY, appEvent.subject.kind.analyticsValue)
                        // Here the parent comes from the event's own subjectContext, not from
                        // subject.context as it does for RatedContent.
                        param(Parameter.PARENT_ITEM_ID, appEvent.subjectContext?.id)
                        param(Parameter.PARENT_ITEM_CATEGORY, appEvent.subjectContext?.kind?.analyticsValue)
                        param(Parameter.SHARE_METHOD, appEvent.shareAppName)
                    }.bundle
                )
            }

            is AppEvent.UnsetReminder -> {
                client.logEvent(
                    Event.REMINDER_UNSET,
                    ParametersBuilder().apply {
                        param(Parameter.CONTEXT, appEvent.context)
                    }.bundle
                )
            }

            is AppEvent.ViewedContent -> {
                client.logEvent(
                    Event.VIEW_ITEM,
                    ParametersBuilder().apply {
                        param(Parameter.ITEM_ID, appEvent.subject.id)
                        param(Parameter.ITEM_CATEGORY, appEvent.subject.kind.analyticsValue)
                    }.bundle
                )
            }

            is AppEvent.ViewedIntro -> {
                client.logEvent(
                    Event.VIEW_INTRO,
                    ParametersBuilder().apply {
                        // Intro fields go onto generic keys: the page as the item, the intro as
                        // the parent item, the paywall under paywall_id and the offer under
                        // subject_id.
                        param(Parameter.ITEM_ID, appEvent.pageId)
                        param(Parameter.PARENT_ITEM_ID, appEvent.introId)
                        param(Parameter.PAYWALL_ID, appEvent.paywallId)
                        param(Parameter.SUBJECT_ID, appEvent.offerId)
                    }.bundle
                )
            }

            is AppEvent.ViewedPaywall -> {
                client.logEvent(
                    Event.VIEW_PAYWALL,
                    ParametersBuilder().apply {
                        param(Parameter.PAYWALL_ID, appEvent.paywallId)
                        param(Parameter.SUBJECT_ID, appEvent.offerId)
                        // Unknown referrers are left out; any other referrer id is sent under the
                        // context key, since this mapping has no referrer key.
                        if (appEvent.referrer != PaywallReferrer.Unknown) {
                            param(Parameter.CONTEXT, appEvent.referrer.id)
                        }
                    }.bundle
                )
            }
        }
    }

    /**
     * Wraps the KTX builder's param(String, String). The enum supplies the key, and a null value
     * skips the call, so the Bundle has no entry at all rather than a null one.
     */
    private fun ParametersBuilder.param(key: Parameter, value: String?) {
        value?.let {
            param(key.key, it)
        }
    }

    /**
     * These are the labels sent as item categories. DEVOTION is reported as "entry" and DIGEST as
     * "quote", not under the enum names. The when has to cover every ContentKind, so adding a kind
     * needs a label here.
     */
    private val ContentKind.analyticsValue
        get() = when (this) {
            ContentKind.DEVOTION -> "entry"
            ContentKind.DIGEST -> "quote"
            ContentKind.LIST -> "list"
            ContentKind.REFLECTION -> "reflection"
            ContentKind.TOPIC -> "topic"
            ContentKind.VERSE -> "verse"
        }

    /**
     * Kept as string constants rather than an enum, so they pass straight into
     * FirebaseAnalytics.logEvent as event names.
     */
    private object Event {
        const val RATE_CONTENT = "rate"
        const val READ_CONTENT = "read_item"
        const val SHARE = "share"
        const val VIEW_ITEM = "view_item"

        const val NON_FATAL_ERROR = "non_fatal_error"
        const val REMINDER_OPEN = "reminder_open"
        const val REMINDER_SET = "reminder_set"
        const val REMINDER_UNSET = "reminder_unset"
        const val VIEW_INTRO = "view_intro"
        const val VIEW_PAYWALL = "view_paywall"
    }

    /**
     * key is the Bundle key each parameter is stored under. One key can mean different things by
     * event: CONTEXT holds the reminder context for reminder events and the referrer id for
     * paywall views.
     */
    private enum class Parameter(val key: String) {
        COUNT("count"),
        CONTEXT("context"),
        ERROR_CODE("error_code"),
        ERROR_CONTEXT("error_context"),
        ERROR_DESCRIPTION("error_description"),
        ERROR_DOMAIN("error_domain"),
        ITEM_CATEGORY("item_category"),
        ITEM_ID("item_id"),
        PARENT_ITEM_CATEGORY("parent_item_category"),
        PARENT_ITEM_ID("parent_item_id"),
        PAYWALL_ID("paywall_id"),
        SHARE_METHOD("share_method"),
        SUBJECT("subject"),
        SUBJECT_ID("subject_id"),
        VALUE("value"),
    }
}
