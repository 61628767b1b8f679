/*
 * Shows reflection text in the shared content card layout under a reflection overline, the same
 * layout PrayerCardItem uses.
 */
package co.velsatec.app.ui.content.items

import android.view.View
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.ContentCardBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ReflectionCardItem(
    private val reflection: String
) : BindableItem<ContentCardBinding>() {
    override fun getLayout(): Int = R.layout.content_card

    override fun initializeViewBinding(view: View): ContentCardBinding =
        ContentCardBinding.bind(view)

    override fun bind(viewBinding: ContentCardBinding, position: Int) {
        viewBinding.cardOverline.text = viewBinding.root.context.getString(R.string.reflection)
        viewBinding.cardBody.text = reflection
    }

    /**
     * Unlike PrayerCardItem, identity includes the text itself. Changed text is therefore treated
     * as removing the old item and inserting a new one, and hasSameContentAs always agrees with
     * this check.
     */
    override fun isSameAs(other: Item<*>) =
        other is ReflectionCardItem && other.reflection == reflection

    override fun hasSameContentAs(other: Item<*>) =
        other is ReflectionCardItem && other.reflection == reflection
}
