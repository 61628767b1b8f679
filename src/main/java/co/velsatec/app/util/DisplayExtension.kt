package co.velsatec.app.util

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display

/**
 * Returns the display metrics in pixels. On API 30 and above the real metrics of the activity's
 * display are used; otherwise the metrics of the window manager's default display.
 */
internal fun Activity.getDisplayMetrics(): DisplayMetrics {
    val displayMetricsInPixels = DisplayMetrics()

    // Activity.display exists only from API 30; when it is null, the deprecated default display is
    // used instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && display != null) {
        // Real metrics include system decoration areas, so values can differ from the fallback
        // branch.
        display?.getRealMetrics(displayMetricsInPixels)
    } else {
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetricsInPixels)
    }

    return displayMetricsInPixels
}
