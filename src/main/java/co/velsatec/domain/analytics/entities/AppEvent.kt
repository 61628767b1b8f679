package co.velsatec.domain.analytics.entities

import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.userdata.entities.LikeSubject
import co.velsatec.domain.userdata.entities.ReadSubject
import java.time.LocalTime

/**
 * App-level analytics events.
 */
sealed class AppEvent {
  /**
   * This event carries no data, so it is a single shared instance. Match it with `is` or `==` in a
   * `when`. It has no fields to copy or compare, unlike the data class events here.
   */
  object AppDidLaunchFromReminder : AppEvent()

  /**
   * An error was encountered, with an optional context.
   */
  data class EncounteredError(val error: Throwable, val context: String? = null) : AppEvent()

  /**
   * The user rated content.
   */
  data class RatedContent(val subject: LikeSubject) : AppEvent()

  /**
   * The user read content.
   */
  data class ReadContent(val subject: ReadSubject) : AppEvent()

  /**
   * The user set a reminder time.
   */
  data class SetReminder(val time: LocalTime, val context: String? = null) : AppEvent()

  /**
   * The user shared the app with anyone else.
   */
  data class SharedApp(val shareAppName: String? = null) : AppEvent()

  /**
   * The user shared a content item.
   */
  data class SharedContent(
    val subject: ContentIdentifiable,
    val subjectContext: ContentIdentifiable? = null,
    val shareAppName: String? = null,
  ) : AppEvent()

  /**
   * The user unset an existing reminder time.
   */
  data class UnsetReminder(val context: String? = null) : AppEvent()

  /**
   * The user viewed a content item.
   */
  data class ViewedContent(val subject: ContentIdentifiable) : AppEvent()

  /**
   * The user viewed an intro page.
   */
  data class ViewedIntro(
    val introId: String,
    val pageId: String,
    val paywallId: String?,
    val offerId: String?,
  ) : AppEvent()

  /**
   * The user viewed the paywall itself.
   */
  data class ViewedPaywall(
    val paywallId: String,
    val offerId: String?,
    val referrer: PaywallReferrer,
  ) : AppEvent()
}
