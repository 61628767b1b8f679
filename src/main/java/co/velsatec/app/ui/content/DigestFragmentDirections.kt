/*
 * Gives the digest screen access to the app-wide navigation actions by passing each call straight
 * to NavGraphDirections with the same arguments. Because the constructor is private, the class is
 * used only through its companion functions.
 */
package co.velsatec.app.ui.content

import androidx.navigation.NavDirections
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.allanor.dailybibleinspirations.NavGraphDirections

class DigestFragmentDirections private constructor() {
    companion object {
        fun actionGlobalDevotionFragment(CONTENTID: String): NavDirections =
            NavGraphDirections.actionGlobalDevotionFragment(CONTENTID)

        fun actionGlobalTopicListFragment(): NavDirections =
            NavGraphDirections.actionGlobalTopicListFragment()

        fun actionGlobalIntroFragment(): NavDirections =
            NavGraphDirections.actionGlobalIntroFragment()

        /**
         * REFERRER is handed on unchanged to the paywall action.
         */
        fun actionGlobalPaywallFragment(REFERRER: PaywallReferrer): NavDirections =
            NavGraphDirections.actionGlobalPaywallFragment(REFERRER)
    }
}
