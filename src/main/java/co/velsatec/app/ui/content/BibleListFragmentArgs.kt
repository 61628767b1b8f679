/*
 * Carries the one required string argument of the bible list screen by writing it into a Bundle
 * under the key "CONTENT_ID" and reading it back. fromBundle is the reverse of toBundle.
 */
package co.velsatec.app.ui.content

import android.os.Bundle
import androidx.navigation.NavArgs

data class BibleListFragmentArgs(
  val CONTENTID: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("CONTENT_ID", this.CONTENTID)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BibleListFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = BibleListFragmentArgs::class.java.classLoader
      val __CONTENTID : String
      if (bundle.containsKey("CONTENT_ID")) {
        __CONTENTID = bundle.getString("CONTENT_ID")
            ?: throw IllegalArgumentException("Argument \"CONTENT_ID\" is marked as non-null but was passed a null value.")
      } else {
        // A bundle that has no "CONTENT_ID" key fails here, just as a null value fails above.
        throw IllegalArgumentException("Required argument \"CONTENT_ID\" is missing and does not have an android:defaultValue")
      }
      return BibleListFragmentArgs(__CONTENTID)
    }
  }
}
