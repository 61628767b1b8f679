/*
 * Builds the NavDirections used to leave the topic list: one local action to the topic screen that
 * carries a content id, plus global actions handed unchanged to NavGraphDirections. The
 * constructor is private, so callers use the companion's factory functions.
 */
package co.velsatec.app.ui.content

import android.os.Bundle
import androidx.navigation.NavDirections
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.allanor.dailybibleinspirations.NavGraphDirections
import com.allanor.dailybibleinspirations.R

class TopicListFragmentDirections private constructor() {

    /**
     * As a data class, two instances with the same id are equal. The id is written to the bundle
     * under the key CONTENT_ID, so the destination must read it with exactly that key.
     */
    private data class ActionTopicListFragmentToTopicFragment(
        val CONTENTID: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_topicListFragment_to_topicFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("CONTENT_ID", this.CONTENTID)
            return result
        }
    }

    companion object {
        fun actionTopicListFragmentToTopicFragment(CONTENTID: String): NavDirections =
            ActionTopicListFragmentToTopicFragment(CONTENTID)

        fun actionGlobalDevotionFragment(CONTENTID: String): NavDirections =
            NavGraphDirections.actionGlobalDevotionFragment(CONTENTID)

        fun actionGlobalTopicListFragment(): NavDirections =
            NavGraphDirections.actionGlobalTopicListFragment()

        fun actionGlobalIntroFragment(): NavDirections =
            NavGraphDirections.actionGlobalIntroFragment()

        fun actionGlobalPaywallFragment(REFERRER: PaywallReferrer): NavDirections =
            NavGraphDirections.actionGlobalPaywallFragment(REFERRER)
    }
}
