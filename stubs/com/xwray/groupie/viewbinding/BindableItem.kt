// Stand-in for Groupie's viewbinding module (com.xwray.groupie.viewbinding), which is not served here.
package com.xwray.groupie.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item

/** An item whose view holder keeps the binding made once by [initializeViewBinding]. */
abstract class BindableItem<T : ViewBinding> : Item<GroupieViewHolder<T>>() {
    abstract fun initializeViewBinding(view: View): T

    abstract fun bind(viewBinding: T, position: Int)

    override fun createViewHolder(itemView: View) = GroupieViewHolder(initializeViewBinding(itemView))

    override fun bind(viewHolder: GroupieViewHolder<T>, position: Int) {
        bind(viewHolder.binding, position)
    }
}

class GroupieViewHolder<T : ViewBinding>(val binding: T) : com.xwray.groupie.GroupieViewHolder(binding.root)
