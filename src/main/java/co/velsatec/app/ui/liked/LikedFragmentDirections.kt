/*
 * Builds the navigation actions that lead away from the liked screen. Each companion factory
 * returns a NavDirections that pairs an action id with a Bundle of arguments. Local actions are
 * private data classes, so callers only see the NavDirections interface, while global actions
 * delegate to NavGraphDirections. The Bundle keys are fixed strings such as CONTENT_ID, DATE and
 * EMBEDDED, separate from the Kotlin property names.
 */
package co.velsatec.app.ui.liked

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.allanor.dailybibleinspirations.NavGraphDirections
import com.allanor.dailybibleinspirations.R
import java.io.Serializable
import java.time.LocalDate

/**
 * The private constructor means no instances are created; everything is reached through the
 * companion object.
 */
class LikedFragmentDirections private constructor() {
  /**
   * Being a data class gives value equality, so two actions built with the same content id compare
   * equal.
   */
  private data class ActionLikedFragmentToDevotionFragment(
    val CONTENTID: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_likedFragment_to_devotionFragment

    /**
     * A fresh Bundle is built on every call, so changing it does not affect the action object.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("CONTENT_ID", this.CONTENTID)
      return result
    }
  }

  private data class ActionLikedFragmentToDigestFragment(
    val DATE: LocalDate,
    val EMBEDDED: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_likedFragment_to_digestFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The type is checked at runtime; java.time.LocalDate implements Serializable but not
      // Parcelable, so the date is stored through putSerializable under DATE.
      if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putParcelable("DATE", this.DATE as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putSerializable("DATE", this.DATE as Serializable)
      } else {
        throw UnsupportedOperationException(LocalDate::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Always written, so the destination receives false when the caller omits it.
      result.putBoolean("EMBEDDED", this.EMBEDDED)
      return result
    }
  }

  private data class ActionLikedFragmentToTopicFragment(
    val CONTENTID: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_likedFragment_to_topicFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("CONTENT_ID", this.CONTENTID)
      return result
    }
  }

  private data class ActionLikedFragmentToBibleListFragment(
    val CONTENTID: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_likedFragment_to_bibleListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("CONTENT_ID", this.CONTENTID)
      return result
    }
  }

  companion object {
    fun actionLikedFragmentToDevotionFragment(CONTENTID: String): NavDirections =
        ActionLikedFragmentToDevotionFragment(CONTENTID)

    /**
     * EMBEDDED defaults to false, matching the data class default.
     */
    fun actionLikedFragmentToDigestFragment(DATE: LocalDate, EMBEDDED: Boolean = false):
        NavDirections = ActionLikedFragmentToDigestFragment(DATE, EMBEDDED)

    fun actionLikedFragmentToTopicFragment(CONTENTID: String): NavDirections =
        ActionLikedFragmentToTopicFragment(CONTENTID)

    fun actionLikedFragmentToBibleListFragment(CONTENTID: String): NavDirections =
        ActionLikedFragmentToBibleListFragment(CONTENTID)

    /**
     * Global actions are re-exposed here so code on this screen can reach them through the same
     * object; arguments pass through unchanged.
     */
    fun actionGlobalDevotionFragment(CONTENTID: String): NavDirections =
        NavGraphDirections.actionGlobalDevotionFragment(CONTENTID)

    fun actionGlobalTopicListFragment(): NavDirections =
        NavGraphDirections.actionGlobalTopicListFragment()

    fun actionGlobalIntroFragment(): NavDirections = NavGraphDirections.actionGlobalIntroFragment()

    fun actionGlobalPaywallFragment(REFERRER: PaywallReferrer): NavDirections =
        NavGraphDirections.actionGlobalPaywallFragment(REFERRER)
  }
}
