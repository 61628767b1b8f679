/*
 * Provides generic lookups that walk a Section's or an adapter's items in index order and return
 * the first item the predicate accepts. Each item is cast to T before the predicate sees it.
 */
package co.velsatec.app.util

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section

inline fun <reified T : Item<GroupieViewHolder>> Section.findItem(predicate: (T) -> Boolean): T {
    for (i in 0 until this.itemCount) {
        // The cast to the reified T is checked and happens before the predicate runs, so an item
        // of another type throws ClassCastException rather than being skipped.
        val item = this.getItem(i) as T
        if (predicate(item)) {
            return item
        }
    }
    // Reached when no item matches, including when the section is empty.
    throw NoSuchElementException()
}

inline fun <reified T : Item<GroupieViewHolder>> Section.firstItemOrNull(predicate: (T) -> Boolean): T? {
    for (i in 0 until this.itemCount) {
        val item = this.getItem(i) as T
        if (predicate(item)) {
            return item
        }
    }
    return null
}

inline fun <reified T : Item<GroupieViewHolder>> GroupieAdapter.findItem(predicate: (T) -> Boolean): T {
    for (i in 0 until itemCount) {
        val item = getItem(i) as T
        if (predicate(item)) {
            return item
        }
    }
    throw NoSuchElementException()
}

inline fun <reified T : Item<GroupieViewHolder>> GroupieAdapter.firstItemOrNull(predicate: (T) -> Boolean): T? {
    for (i in 0 until this.itemCount) {
        val item = this.getItem(i) as T
        if (predicate(item)) {
            return item
        }
    }
    return null
}
