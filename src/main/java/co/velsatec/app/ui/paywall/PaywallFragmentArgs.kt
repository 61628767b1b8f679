/*
 * Carries the paywall screen's single required REFERRER argument to and from a Bundle under the
 * key "REFERRER". toBundle picks Parcelable or Serializable storage by checking the
 * PaywallReferrer class at runtime, not the value. fromBundle reverses this and throws
 * IllegalArgumentException when the key is missing or maps to null.
 */
package co.velsatec.app.ui.paywall

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.velsatec.domain.analytics.entities.PaywallReferrer
import java.io.Serializable

data class PaywallFragmentArgs(
    val REFERRER: PaywallReferrer
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both is stored as Parcelable. Kotlin
        // enums are Java enums, which implement Serializable, so they take the second branch.
        if (Parcelable::class.java.isAssignableFrom(PaywallReferrer::class.java)) {
            result.putParcelable("REFERRER", this.REFERRER as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaywallReferrer::class.java)) {
            result.putSerializable("REFERRER", this.REFERRER as Serializable?)
        } else {
            throw UnsupportedOperationException(PaywallReferrer::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallFragmentArgs {
            // Setting the class loader lets a Parcelable referrer be unmarshalled with this app's
            // classes rather than the system loader.
            bundle.classLoader = PaywallFragmentArgs::class.java.classLoader
            val __REFERRER : PaywallReferrer?
            if (bundle.containsKey("REFERRER")) {
                if (Parcelable::class.java.isAssignableFrom(PaywallReferrer::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaywallReferrer::class.java)) {
                    // bundle.get returns whatever was stored under either method, so one cast
                    // covers both branches.
                    __REFERRER = bundle.get("REFERRER") as PaywallReferrer?
                } else {
                    throw UnsupportedOperationException(PaywallReferrer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__REFERRER == null) {
                    throw IllegalArgumentException("Argument \"REFERRER\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"REFERRER\" is missing and does" +
                        " not have an android:defaultValue")
            }
            return PaywallFragmentArgs(__REFERRER)
        }
    }
}
