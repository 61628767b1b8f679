/*
 * Carries the topic screen's one required content id. It writes the id into a Bundle under
 * "CONTENT_ID" and reads it back, throwing when the key is absent or holds null.
 */
package co.velsatec.app.ui.content

import android.os.Bundle
import androidx.navigation.NavArgs

data class TopicFragmentArgs(
    val CONTENTID: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("CONTENT_ID", this.CONTENTID)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopicFragmentArgs {
            bundle.classLoader = TopicFragmentArgs::class.java.classLoader
            val __CONTENTID : String?
            if (bundle.containsKey("CONTENT_ID")) {
                __CONTENTID = bundle.getString("CONTENT_ID")
                // A key that is present but holds null is rejected separately from a missing key,
                // so the non-null CONTENTID is never built from null.
                if (__CONTENTID == null) {
                    throw IllegalArgumentException("Argument \"CONTENT_ID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"CONTENT_ID\" is missing and does not have an android:defaultValue")
            }
            return TopicFragmentArgs(__CONTENTID)
        }

    }
}
