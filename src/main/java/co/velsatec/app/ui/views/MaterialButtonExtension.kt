/*
 * Sets a Material button's icon and text from one liked flag, so the same button switches between
 * its liked and like appearance.
 */
package co.velsatec.app.ui.views

import com.google.android.material.button.MaterialButton
import com.allanor.dailybibleinspirations.R

internal fun MaterialButton.configureLikeButton(liked: Boolean) {
    if (liked) {
        setIconResource(R.drawable.ic_outline_favorite_24)
        setText(R.string.liked)
    } else {
        setIconResource(R.drawable.ic_outline_favorite_border_24)
        setText(R.string.like)
    }
}
