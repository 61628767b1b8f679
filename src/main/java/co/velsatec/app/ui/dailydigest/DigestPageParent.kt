/*
 * Callbacks through which a digest page asks its parent to open other screens or return to today's
 * page.
 */
package co.velsatec.app.ui.dailydigest

import co.velsatec.domain.analytics.entities.PaywallReferrer

interface DigestPageParent {
  fun presentTopicList()
  fun presentDigestArchive()
  fun presentDevotion(id: String)
  fun presentPaywall(referrer: PaywallReferrer)
  fun scrollToTodayDigestPage()
}
