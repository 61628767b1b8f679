/*
 * Resolves a theme attribute to its raw data value, or null when the id is null or unresolved.
 */
package co.velsatec.data.util

import android.content.Context
import android.util.TypedValue

fun Context.getResolvedAttribute(resId: Int?): Int? {
    if (resId == null) return null

    val typedValue = TypedValue()
    return if (theme.resolveAttribute(resId, typedValue, true)) typedValue.data else null
}
