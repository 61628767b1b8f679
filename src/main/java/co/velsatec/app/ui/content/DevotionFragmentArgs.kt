/*
 * Carries the devotion's content id in a Bundle under the key "CONTENT_ID", the same key
 * DevotionFragment reads to create its view model. toBundle writes the id, and fromBundle reads it
 * back and rejects a missing key or a null value.
 */
package co.velsatec.app.ui.content

import android.os.Bundle
import androidx.navigation.NavArgs

data class DevotionFragmentArgs(
    val CONTENTID: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("CONTENT_ID", this.CONTENTID)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DevotionFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = DevotionFragmentArgs::class.java.classLoader
            val __CONTENTID : String?
            if (bundle.containsKey("CONTENT_ID")) {
                __CONTENTID = bundle.getString("CONTENT_ID")
                if (__CONTENTID == null) {
                    throw IllegalArgumentException("Argument \"CONTENT_ID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"CONTENT_ID\" is missing and does not have an android:defaultValue")
            }
            return DevotionFragmentArgs(__CONTENTID)
        }
    }
}
