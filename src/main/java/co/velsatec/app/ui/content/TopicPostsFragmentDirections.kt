/*
 * Builds the NavDirections used to leave the topic posts screen, each pairing an action resource
 * id with an argument Bundle. The private data classes hold one argument each and build a fresh
 * Bundle whenever getArguments is called. The companion factories are the only way to create them,
 * and the global actions are passed on to NavGraphDirections. The devotion and bible list actions
 * store the id under "CONTENT_ID", the key that TopicPostsFragmentArgs reads.
 */
package co.velsatec.app.ui.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.allanor.dailybibleinspirations.NavGraphDirections
import com.allanor.dailybibleinspirations.R
import java.io.Serializable

class TopicPostsFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with the same id are equal.
   */
  private data class ActionTopicPostsFragmentToDevotionFragment(
    val CONTENTID: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_topicPostsFragment_to_devotionFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("CONTENT_ID", this.CONTENTID)
        return result
      }
  }

  private data class ActionTopicPostsFragmentToBibleListFragment(
    val CONTENTID: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_topicPostsFragment_to_bibleListFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("CONTENT_ID", this.CONTENTID)
        return result
      }
  }

  private data class ActionTopicPostsFragmentToPaywallFragment(
    val REFERRER: PaywallReferrer,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_topicPostsFragment_to_paywallFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a referrer type that implements both is
        // stored as Parcelable. An enum type takes the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(PaywallReferrer::class.java)) {
          result.putParcelable("REFERRER", this.REFERRER as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallReferrer::class.java)) {
          result.putSerializable("REFERRER", this.REFERRER as Serializable)
        } else {
          // This error is raised only when getArguments runs, not when the directions object is
          // built.
          throw UnsupportedOperationException(PaywallReferrer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionTopicPostsFragmentToDevotionFragment(CONTENTID: String): NavDirections =
        ActionTopicPostsFragmentToDevotionFragment(CONTENTID)

    fun actionTopicPostsFragmentToBibleListFragment(CONTENTID: String): NavDirections =
        ActionTopicPostsFragmentToBibleListFragment(CONTENTID)

    fun actionTopicPostsFragmentToPaywallFragment(REFERRER: PaywallReferrer): NavDirections =
        ActionTopicPostsFragmentToPaywallFragment(REFERRER)

    fun actionGlobalDevotionFragment(CONTENTID: String): NavDirections =
        NavGraphDirections.actionGlobalDevotionFragment(CONTENTID)

    fun actionGlobalTopicListFragment(): NavDirections =
        NavGraphDirections.actionGlobalTopicListFragment()

    fun actionGlobalIntroFragment(): NavDirections = NavGraphDirections.actionGlobalIntroFragment()

    fun actionGlobalPaywallFragment(REFERRER: PaywallReferrer): NavDirections =
        NavGraphDirections.actionGlobalPaywallFragment(REFERRER)
  }
}
