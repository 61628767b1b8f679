/*
 * Builds the navigation actions that leave the topic screen. Each companion factory wraps its
 * argument in a private NavDirections value, which pairs a generated action id with an argument
 * Bundle. Three local actions carry a content id under "CONTENT_ID", and one carries a paywall
 * referrer under "REFERRER". The global actions are forwarded to NavGraphDirections unchanged.
 * Callers only ever receive the NavDirections interface, so the concrete classes stay private.
 */
package co.velsatec.app.ui.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.allanor.dailybibleinspirations.NavGraphDirections
import com.allanor.dailybibleinspirations.R
import java.io.Serializable

class TopicFragmentDirections private constructor() {
    /**
     * Being a data class gives equality by content id, so two directions built with the same id
     * compare equal.
     */
    private data class ActionTopicFragmentToDevotionFragment(
        val CONTENTID: String
    ) : NavDirections {
        override fun getActionId() = R.id.action_topicFragment_to_devotionFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("CONTENT_ID", this.CONTENTID)
            return result
        }
    }

    private data class ActionTopicFragmentToTopicPostsFragment(
        val CONTENTID: String
    ) : NavDirections {
        override fun getActionId() = R.id.action_topicFragment_to_topicPostsFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("CONTENT_ID", this.CONTENTID)
            return result
        }
    }

    private data class ActionTopicFragmentToBibleListFragment(
        val CONTENTID: String
    ) : NavDirections {
        override fun getActionId() = R.id.action_topicFragment_to_bibleListFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("CONTENT_ID", this.CONTENTID)
            return result
        }
    }

    private data class ActionTopicFragmentToPaywallFragment(
        val REFERRER: PaywallReferrer
    ) : NavDirections {
        override fun getActionId() = R.id.action_topicFragment_to_paywallFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The referrer's type is checked by reflection on every call. Parcelable is tried
            // before Serializable, so a type implementing both is stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(PaywallReferrer::class.java)) {
                result.putParcelable("REFERRER", this.REFERRER as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaywallReferrer::class.java)) {
                result.putSerializable("REFERRER", this.REFERRER as Serializable)
            } else {
                // Reached only when PaywallReferrer implements neither interface, and it fails
                // when the arguments are requested, not when the action is created. An enum
                // referrer takes the Serializable branch, since Java enums are Serializable.
                throw UnsupportedOperationException(PaywallReferrer::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionTopicFragmentToDevotionFragment(CONTENTID: String): NavDirections =
                ActionTopicFragmentToDevotionFragment(CONTENTID)

        fun actionTopicFragmentToTopicPostsFragment(CONTENTID: String): NavDirections =
                ActionTopicFragmentToTopicPostsFragment(CONTENTID)

        fun actionTopicFragmentToBibleListFragment(CONTENTID: String): NavDirections =
                ActionTopicFragmentToBibleListFragment(CONTENTID)

        fun actionTopicFragmentToPaywallFragment(REFERRER: PaywallReferrer): NavDirections =
                ActionTopicFragmentToPaywallFragment(REFERRER)

        /**
         * Global actions are delegated to NavGraphDirections, so this screen exposes them under
         * the same kind of factory names as its local ones.
         */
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
