/*
 * Exposes the navigation graph's global actions under this screen's name; each function hands its
 * argument unchanged to the matching NavGraphDirections call. The private constructor leaves the
 * companion functions as the only usable entry points.
 */
package co.velsatec.app.ui.intro

import androidx.navigation.NavDirections
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.allanor.dailybibleinspirations.NavGraphDirections

class IntroFragmentDirections private constructor() {
    companion object {
        
        fun actionGlobalDevotionFragment(
            CONTENTID: String
        ): NavDirections = NavGraphDirections.actionGlobalDevotionFragment(CONTENTID)
        
        fun actionGlobalTopicListFragment(): NavDirections = NavGraphDirections.actionGlobalTopicListFragment()
        
        fun actionGlobalIntroFragment(): NavDirections = NavGraphDirections.actionGlobalIntroFragment()
        
        fun actionGlobalPaywallFragment(
            REFERRER: PaywallReferrer
        ): NavDirections = NavGraphDirections.actionGlobalPaywallFragment(REFERRER)
    }
}
