/*
 * Gives a menu item the same icon and title pair that the button extension uses, chosen by one
 * liked flag.
 */
package co.velsatec.app.ui.views

import android.view.MenuItem
import com.allanor.dailybibleinspirations.R

internal fun MenuItem.configureLikeItem(liked: Boolean) {
    if (liked) {
        setIcon(R.drawable.ic_outline_favorite_24)
        setTitle(R.string.liked)
    } else {
        setIcon(R.drawable.ic_outline_favorite_border_24)
        setTitle(R.string.like)
    }
}
