/*
 * Lists the navigation actions available from the devotion screen, and each one passes straight
 * through to the global action of the same name in NavGraphDirections.
 */
package co.velsatec.app.ui.content

import androidx.navigation.NavDirections
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.allanor.dailybibleinspirations.NavGraphDirections

/**
 * The private constructor means callers use only the companion functions.
 */
class DevotionFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDevotionFragment(CONTENTID: String): NavDirections =
        NavGraphDirections.actionGlobalDevotionFragment(CONTENTID)

    fun actionGlobalTopicListFragment(): NavDirections =
        NavGraphDirections.actionGlobalTopicListFragment()

    fun actionGlobalIntroFragment(): NavDirections =
        NavGraphDirections.actionGlobalIntroFragment()

    /**
     * The referrer is passed on unchanged to the paywall action.
     */
    fun actionGlobalPaywallFragment(referrer: PaywallReferrer): NavDirections =
        NavGraphDirections.actionGlobalPaywallFragment(referrer)
  }
}
