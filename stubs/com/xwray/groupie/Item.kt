// Stand-in for Groupie (com.xwray.groupie), which is not served here: only what the app calls.
package com.xwray.groupie

import android.view.View

/** One row; its layout id is its view type. */
abstract class Item<VH : GroupieViewHolder> : Group {
    /** Tags read back through the view holder (e.g. by item decorations). */
    val extras: MutableMap<String, Any> = HashMap()

    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH

    open fun isSameAs(other: Item<*>): Boolean = this === other

    open fun hasSameContentAs(other: Item<*>): Boolean = this == other

    open fun getSpanSize(spanCount: Int, position: Int): Int = spanCount

    override val itemCount: Int get() = 1

    override fun getItem(position: Int): Item<*> = this
}
