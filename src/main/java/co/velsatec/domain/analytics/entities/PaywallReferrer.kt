/*
 * Lists the places a paywall can be opened from as a closed set of Serializable referrers, each
 * identified by a string id.
 */
package co.velsatec.domain.analytics.entities

import java.io.Serializable

/**
 * Where the paywall was opened from.
 */
sealed class PaywallReferrer(val id: String) : Serializable {
  object Digest : PaywallReferrer("digest")
  /**
   * The only referrer that is not a singleton; its id embeds both arguments, so Intro("a", "b")
   * has the id "intro(a)(b)".
   */
  class Intro(introId: String, pageId: String) : PaywallReferrer("intro($introId)($pageId)")
  object LockedDigest : PaywallReferrer("lockedDigest")
  object LockedPost : PaywallReferrer("lockedPost")
  object LockedVerse : PaywallReferrer("lockedVerse")
  object Menu : PaywallReferrer("menu")
  object Topic : PaywallReferrer("topic")
  object Unknown : PaywallReferrer("unknown")
}
