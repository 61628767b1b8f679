/*
 * A blank Groupie row whose height and width, given in dp, are converted with dpToPx and written
 * onto the root view's existing layout params during bind.
 */
package co.velsatec.app.ui.items

import co.velsatec.app.util.dpToPx

import com.allanor.dailybibleinspirations.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

class SpaceItem(
    val height: Int? = null,
    val width: Int? = null,
) : Item<GroupieViewHolder>() {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val resources = viewHolder.root.resources
        // A null size leaves the value from the row layout unchanged.
        height?.also { height ->
            viewHolder.root.layoutParams.height = resources.dpToPx(height)
        }

        width?.also { width ->
            viewHolder.root.layoutParams.width = resources.dpToPx(width)
        }
    }

    /**
     * Every spacer counts as the same item, and hasSameContentAs then compares the two sizes to
     * decide whether to rebind.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is SpaceItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is SpaceItem && other.height == this.height && other.width == this.width
    }

    override fun getLayout(): Int = R.layout.item_space
}
