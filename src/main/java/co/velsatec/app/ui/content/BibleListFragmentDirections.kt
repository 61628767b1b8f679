/*
 * Lists the navigation actions that the bible list screen can take. Each one hands off to the
 * matching global action in NavGraphDirections, and the private constructor leaves only the
 * companion functions to call.
 */
package co.velsatec.app.ui.content

import androidx.navigation.NavDirections
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.allanor.dailybibleinspirations.NavGraphDirections

class BibleListFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDevotionFragment(cONTENTID: String): NavDirections =
        NavGraphDirections.actionGlobalDevotionFragment(cONTENTID)

    fun actionGlobalTopicListFragment(): NavDirections =
        NavGraphDirections.actionGlobalTopicListFragment()

    fun actionGlobalIntroFragment(): NavDirections = NavGraphDirections.actionGlobalIntroFragment()

    /**
     * The referrer is passed through unchanged, so the paywall can tell which screen opened it.
     */
    fun actionGlobalPaywallFragment(rEFERRER: PaywallReferrer): NavDirections =
        NavGraphDirections.actionGlobalPaywallFragment(rEFERRER)
  }
}
