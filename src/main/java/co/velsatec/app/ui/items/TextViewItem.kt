/*
 * A Groupie list row that shows one string in a single text view, applying an optional text
 * appearance, colour, equal padding on all sides and either centred or top-start gravity each time
 * it is bound. Groupie's diffing calls isSameAs to match rows and hasSameContentAs to decide
 * whether a matched row must be rebound.
 */
package co.velsatec.app.ui.items

import android.view.Gravity
import android.view.View
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.ItemTextViewBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class TextViewItem(
    val text: String,
    val textAlignmentCenter: Boolean = false,
    val padding: Int? = 0,
    val textColor: Int? = null,
    val textStyle: Int? = null
) : BindableItem<ItemTextViewBinding>() {
    /**
     * Identity rests on style and colour only, so rows with equal style and colour are treated as
     * the same row even when their text differs.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is TextViewItem) {
            other.textStyle == textStyle && other.textColor == textColor
        } else {
            false
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Only the text is compared, so a change in padding or alignment alone is not reported as
        // a content change.
        return other is TextViewItem && other.text == text
    }

    override fun getLayout(): Int =
        R.layout.item_text_view

    override fun initializeViewBinding(view: View): ItemTextViewBinding =
        ItemTextViewBinding.bind(view)

    override fun bind(viewBinding: ItemTextViewBinding, position: Int) {
        val ctx = viewBinding.root.context
        val textView = viewBinding.textView
        // The appearance is applied before the colour because a text appearance can set its own
        // colour, which the explicit colour then overrides.
        textStyle?.let { textView.setTextAppearance(it) }
        textColor?.let { textView.setTextColor(ctx.getColor(it)) }
        textView.text = text
        padding?.let { textView.setPadding(it, it, it, it) }
        // Both branches assign gravity so a recycled view never keeps the previous row's
        // alignment.
        if (textAlignmentCenter) {
            textView.gravity = Gravity.CENTER
        } else {
            textView.gravity = Gravity.TOP or Gravity.START
        }
    }
}
