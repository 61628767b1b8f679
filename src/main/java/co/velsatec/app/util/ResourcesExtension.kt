package co.velsatec.app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.ContextCompat

fun Context.getDrawableByName(name: String): Drawable? {
    // getIdentifier yields 0 when no drawable of that name exists; the result is then null.
    return resources.getIdentifier(name, "drawable", packageName)
        .takeIf { it != 0 }?.let { ContextCompat.getDrawable(this, it) }
}

fun Resources.dpToPx(dp: Number): Int {
    // The result is truncated toward zero: 10dp at density 2.625 gives 26.25, which returns 26.
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics)
    return px.toInt()
}
