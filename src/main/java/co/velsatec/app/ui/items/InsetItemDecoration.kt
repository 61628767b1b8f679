/*
 * Gives fixed offsets on each side of list items, either to every item or only to those whose
 * Groupie view-holder extras hold a given key/value pair. getItemOffsets asks isInset whether the
 * item qualifies, and if so it copies the four padding values into the offset rect.
 */
package co.velsatec.app.ui.items

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.xwray.groupie.GroupieViewHolder

class InsetItemDecoration(
    private val paddingStart: Int = 0,
    private val paddingEnd: Int = 0,
    private val paddingTop: Int = 0,
    private val paddingBottom: Int = 0,
    private val extrasKey: String? = null,
    private val extrasValue: String? = null
) : RecyclerView.ItemDecoration() {
    /**
     * Sets the same start and end padding and leaves top and bottom at zero.
     */
    constructor(paddingHorizontal: Int, extrasKey: String? = null, extrasValue: String? = null) : this(
        paddingStart = paddingHorizontal,
        paddingEnd = paddingHorizontal,
        extrasKey = extrasKey,
        extrasValue = extrasValue
    )

    private fun isInset(view: View, parent: RecyclerView): Boolean {
        return if (extrasKey != null && extrasValue != null) {
            // The cast assumes the RecyclerView is backed by a Groupie adapter.
            val viewHolder = parent.getChildViewHolder(view) as GroupieViewHolder
            val value = viewHolder.extras[extrasKey]
            // Matching needs both the key and the value, and a missing extra never equals a
            // non-null value.
            value == extrasValue
        } else {
            // If no key or value specified, apply decoration to all items
            true
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isInset(view, parent)) {
            return
        }

        // The start and end values go straight into the left and right offsets.
        outRect.left = paddingStart
        outRect.right = paddingEnd
        outRect.top = paddingTop
        outRect.bottom = paddingBottom
    }
}
