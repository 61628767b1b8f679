// Stand-in for Groupie (com.xwray.groupie), which is not served here: only what the app calls.
package com.xwray.groupie

/** A run of adapter rows: one Item, or a Section of groups. */
interface Group {
    val itemCount: Int

    fun getItem(position: Int): Item<*>

    /** The Section or adapter holding this group passes the callback to run when its items change. */
    fun setParent(onChanged: (() -> Unit)?) {}
}
