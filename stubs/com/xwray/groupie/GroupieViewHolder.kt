// Stand-in for Groupie (com.xwray.groupie), which is not served here: only what the app calls.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    var item: Item<*>? = null
        internal set

    /** The bound item's extras. */
    val extras: Map<String, Any> get() = item?.extras ?: emptyMap()
}
