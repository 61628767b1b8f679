/*
 * Holds the navigation arguments for the digest screen: a required date, and an embedded flag that
 * defaults to false. toBundle writes them under the keys "DATE" and "EMBEDDED", and fromBundle
 * reads the same keys back, so both sides must keep those names. fromBundle throws
 * IllegalArgumentException when DATE is absent or null.
 */
package co.velsatec.app.ui.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.time.LocalDate

data class DigestFragmentArgs(
    val DATE: LocalDate,
    val EMBEDDED: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // java.time.LocalDate implements Serializable but not Parcelable, so the putSerializable
        // branch is the one taken.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("DATE", DATE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("DATE", DATE as Serializable)
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("EMBEDDED", EMBEDDED)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DigestFragmentArgs {
            // The class loader is set before reading so that the stored date can be deserialized.
            bundle.classLoader = DigestFragmentArgs::class.java.classLoader
            val __DATE : LocalDate?
            if (bundle.containsKey("DATE")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    __DATE = bundle.get("DATE") as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__DATE == null) {
                    throw IllegalArgumentException("Argument \"DATE\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"DATE\" is missing and does " +
                        "not have an android:defaultValue")
            }
            // A bundle without "EMBEDDED" yields false; a bundle holding only DATE gives EMBEDDED
            // = false.
            return DigestFragmentArgs(__DATE, bundle.containsKey("EMBEDDED") && bundle.getBoolean("EMBEDDED"))
        }
    }
}
