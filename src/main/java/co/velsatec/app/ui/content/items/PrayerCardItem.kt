/*
 * Shows prayer text in the shared content card layout under a fixed prayer overline.
 */
package co.velsatec.app.ui.content.items

import android.view.View
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.ContentCardBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class PrayerCardItem(
    private val prayer: String
) : BindableItem<ContentCardBinding>() {
    override fun getLayout(): Int = R.layout.content_card

    override fun initializeViewBinding(view: View): ContentCardBinding =
        ContentCardBinding.bind(view)

    override fun bind(viewBinding: ContentCardBinding, position: Int) {
        viewBinding.cardOverline.text = viewBinding.root.context.getString(R.string.prayer)
        viewBinding.cardBody.text = prayer
    }

    /**
     * Every PrayerCardItem counts as the same item as any other, so new prayer text in that slot
     * is diffed as a content change. hasSameContentAs then rebinds the row in place.
     */
    override fun isSameAs(other: Item<*>) = other is PrayerCardItem

    override fun hasSameContentAs(other: Item<*>) =
        other is PrayerCardItem && other.prayer == prayer
}
