/*
 * Builds the navigation actions that leave the daily digests screen. Each companion factory
 * returns a NavDirections that holds a destination action ID and, when the target takes input, a
 * Bundle of arguments. Actions without input use ActionOnlyNavDirections, and actions with input
 * use a private data class that writes its fields into a fresh Bundle on each getArguments call.
 * The global actions delegate to NavGraphDirections. Callers hand the result to a NavController,
 * which reads the ID and the arguments together.
 */
package co.velsatec.app.ui.dailydigest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.allanor.dailybibleinspirations.NavGraphDirections
import com.allanor.dailybibleinspirations.R
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to get an action.
 */
class DailyDigestsFragmentDirections private constructor() {
  private data class ActionDailyDigestsFragmentToDevotionFragment(
    val CONTENTID: String
  ) : NavDirections {
    public override
        fun getActionId(): Int = R.id.action_dailyDigestsFragment_to_devotionFragment
    public override
        fun getArguments(): Bundle {
      val result = Bundle()
      // The Bundle key must match the argument name the devotion destination reads, which is
      // spelled differently from the property.
      result.putString("CONTENT_ID", this.CONTENTID)
      return result
    }
  }

  private data class ActionDailyDigestsFragmentToPaywallFragment(
    val REFERRER: PaywallReferrer
  ) : NavDirections {
    public override
        fun getActionId(): Int = R.id.action_dailyDigestsFragment_to_paywallFragment
    public override
        fun getArguments(): Bundle {
      val result = Bundle()
      // The type check decides how the referrer is stored: a Parcelable type is parceled, and
      // otherwise a Serializable one, such as any Java enum, is serialized. A type that is neither
      // throws when the arguments are built, not when the action is created.
      if (Parcelable::class.java.isAssignableFrom(PaywallReferrer::class.java)) {
        result.putParcelable("REFERRER", this.REFERRER as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PaywallReferrer::class.java)) {
        result.putSerializable("REFERRER", this.REFERRER as Serializable)
      } else {
        throw UnsupportedOperationException(PaywallReferrer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    public fun actionDailyDigestsFragmentToDevotionFragment(CONTENTID: String): NavDirections =
        ActionDailyDigestsFragmentToDevotionFragment(CONTENTID)

    public fun actionDailyDigestsFragmentToTopicListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dailyDigestsFragment_to_topicListFragment)

    public fun actionDailyDigestsFragmentToDigestArchiveFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dailyDigestsFragment_to_digestArchiveFragment)

    public fun actionDailyDigestsFragmentToLikedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dailyDigestsFragment_to_likedFragment)

    public fun actionDailyDigestsFragmentToPaywallFragment(REFERRER: PaywallReferrer): NavDirections
        = ActionDailyDigestsFragmentToPaywallFragment(REFERRER)

    public fun actionDailyDigestsFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dailyDigestsFragment_to_settingsFragment)

    public fun actionGlobalDevotionFragment(CONTENTID: String): NavDirections =
        NavGraphDirections.actionGlobalDevotionFragment(CONTENTID)

    public fun actionGlobalTopicListFragment(): NavDirections =
        NavGraphDirections.actionGlobalTopicListFragment()

    public fun actionGlobalIntroFragment(): NavDirections =
        NavGraphDirections.actionGlobalIntroFragment()

    public fun actionGlobalPaywallFragment(REFERRER: PaywallReferrer): NavDirections =
        NavGraphDirections.actionGlobalPaywallFragment(REFERRER)
  }
}
