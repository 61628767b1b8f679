/*
 * Builds the navigation actions that leave the digest archive screen: opening a digest for a date,
 * opening the paywall, and the shared global actions, which delegate to NavGraphDirections.
 * Actions with input are private data classes that write a fresh Bundle each time getArguments is
 * called, so the NavController gets the destination ID and the arguments together.
 */
package co.velsatec.app.ui.digestarchive

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.allanor.dailybibleinspirations.NavGraphDirections
import com.allanor.dailybibleinspirations.R
import java.io.Serializable
import java.time.LocalDate

class DigestArchiveFragmentDirections private constructor() {
  /**
   * EMBEDDED defaults to false here and in the factory, so callers that leave it out still send an
   * explicit false.
   */
  private data class ActionDigestArchiveFragmentToDigestFragment(
    val DATE: LocalDate,
    val EMBEDDED: Boolean = false
  ) : NavDirections {
    public override
        fun getActionId(): Int = R.id.action_digestArchiveFragment_to_digestFragment
    public override
        fun getArguments(): Bundle {
      val result = Bundle()
      // LocalDate implements Serializable but not Parcelable, so the date always takes the
      // putSerializable branch and the throw is not reached.
      if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putParcelable("DATE", this.DATE as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putSerializable("DATE", this.DATE as Serializable)
      } else {
        throw UnsupportedOperationException(LocalDate::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The flag is written every time, so the digest destination always finds an EMBEDDED entry.
      result.putBoolean("EMBEDDED", this.EMBEDDED)
      return result
    }
  }

  private data class ActionDigestArchiveFragmentToPaywallFragment(
    val REFERRER: PaywallReferrer
  ) : NavDirections {
    public override
        fun getActionId(): Int = R.id.action_digestArchiveFragment_to_paywallFragment
    public override
        fun getArguments(): Bundle {
      val result = Bundle()
      // As with the date, a referrer that is neither Parcelable nor Serializable throws here, when
      // the arguments are read rather than when the action is created.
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
    public fun actionDigestArchiveFragmentToDigestFragment(DATE: LocalDate, embedded: Boolean =
        false): NavDirections = ActionDigestArchiveFragmentToDigestFragment(DATE, embedded)

    public fun actionDigestArchiveFragmentToPaywallFragment(REFERRER: PaywallReferrer):
        NavDirections = ActionDigestArchiveFragmentToPaywallFragment(REFERRER)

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
