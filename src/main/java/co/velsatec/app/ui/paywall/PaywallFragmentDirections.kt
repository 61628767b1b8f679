/*
 * Exposes the navigation graph's global actions from the paywall screen, each one forwarding its
 * arguments to NavGraphDirections unchanged.
 */
package co.velsatec.app.ui.paywall

import androidx.navigation.NavDirections
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.allanor.dailybibleinspirations.NavGraphDirections

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class PaywallFragmentDirections private constructor() {
    companion object {
        fun actionGlobalDevotionFragment(CONTENTID: String): NavDirections =
            NavGraphDirections.actionGlobalDevotionFragment(CONTENTID)

        fun actionGlobalTopicListFragment(): NavDirections = NavGraphDirections.actionGlobalTopicListFragment()

        fun actionGlobalIntroFragment(): NavDirections = NavGraphDirections.actionGlobalIntroFragment()

        fun actionGlobalPaywallFragment(REFERRER: PaywallReferrer): NavDirections =
            NavGraphDirections.actionGlobalPaywallFragment(REFERRER)
    }
}
