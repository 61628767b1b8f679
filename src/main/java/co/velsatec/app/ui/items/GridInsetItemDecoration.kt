/*
 * Adds spacing around cells of a grid list, either to every item or only to those whose Groupie
 * view-holder extras hold a given key/value pair. getItemOffsets first asks isInset whether the
 * item qualifies, then divides the horizontal padding by the cell's column so that outer edges get
 * the full padding and neighbouring cells share it.
 */
package co.velsatec.app.ui.items

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xwray.groupie.GroupieViewHolder

class GridInsetItemDecoration(
    private val padding: Int,
    private val extrasKey: String? = null,
    private val extrasValue: String? = null,
) : RecyclerView.ItemDecoration() {
    private fun isInset(view: View, parent: RecyclerView): Boolean {
        return if (extrasKey != null && extrasValue != null) {
            // The cast assumes every child holder comes from a Groupie adapter.
            val viewHolder = parent.getChildViewHolder(view) as GroupieViewHolder
            val value = viewHolder.extras[extrasKey]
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

        // Without a GridLayoutManager the offsets stay zero.
        val layoutManager = (parent.layoutManager as? GridLayoutManager) ?: return
        val lp = view.layoutParams as GridLayoutManager.LayoutParams
        val spanSize = lp.spanSize.toFloat()
        // Example with spanCount 2, spanSize 1 and padding 16: totalColumns is 2; column 0 gets
        // left 16 and right 8, and column 1 gets left 8 and right 16, so each inner gap totals 16.
        val totalColumns = layoutManager.spanCount.toFloat() / spanSize
        val column = lp.spanIndex.toFloat() / spanSize
        outRect.left = (padding * ((totalColumns - column) / totalColumns)).toInt()
        outRect.right = (padding * ((column + 1) / totalColumns)).toInt()
        // Only the bottom is set, so vertical spacing comes from each item's bottom offset.
        outRect.bottom = padding
    }
}
