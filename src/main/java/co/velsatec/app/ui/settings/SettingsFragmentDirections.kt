/*
 * Gives the settings screen its navigation directions by forwarding each call unchanged to the
 * matching global action in NavGraphDirections. The private constructor means these are reached
 * only through the companion object.
 */
package co.velsatec.app.ui.settings

import androidx.navigation.NavDirections
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.allanor.dailybibleinspirations.NavGraphDirections

class SettingsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDevotionFragment(CONTENTID: String): NavDirections =
        NavGraphDirections.actionGlobalDevotionFragment(CONTENTID)

    fun actionGlobalTopicListFragment(): NavDirections =
        NavGraphDirections.actionGlobalTopicListFragment()

    fun actionGlobalIntroFragment(): NavDirections = NavGraphDirections.actionGlobalIntroFragment()

    fun actionGlobalPaywallFragment(REFERRER: PaywallReferrer): NavDirections =
        NavGraphDirections.actionGlobalPaywallFragment(REFERRER)
  }
}
