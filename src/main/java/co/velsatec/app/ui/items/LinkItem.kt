/*
 * A Groupie row that shows a line of text followed by an inline forward-arrow icon, with an
 * optional text style, colour, padding and centring. bind applies the style and colour first and
 * then builds a spannable whose last character is replaced by the tinted icon, so the arrow takes
 * the final text colour.
 */
package co.velsatec.app.ui.items

import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.ItemTextViewBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class LinkItem(
    val text: String,
    private val textAlignmentCenter: Boolean = false,
    val padding: Int? = 0,
    @ColorRes val textColor: Int? = null,
    @StyleRes val textStyle: Int? = R.style.TextAppearance_Inspirations_LinkButton

) : BindableItem<ItemTextViewBinding>() {

    /**
     * Order matters here, because the style may set a colour, the explicit colour then overrides
     * it, and the icon tint reads whichever colour results.
     */
    override fun bind(viewBinding: ItemTextViewBinding, position: Int) {
        val context = viewBinding.root.context

        viewBinding.textView.apply {
            textStyle?.let {
                setTextAppearance(it)
            }

            textColor?.let { setTextColor(context.getColor(it)) }

            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_baseline_arrow_forward_24)
            if (drawable !== null) {
                drawable.setTint(this.currentTextColor)
                // Ascent is negative, so this is descent minus ascent: with an ascent of -30 and a
                // descent of 8 the icon is 38 pixels square.
                val drawableSize =
                    -(this.paint.fontMetrics.ascent - this.paint.fontMetrics.descent).toInt()
                drawable.setBounds(0, 0, drawableSize, drawableSize)

                // The trailing asterisk is only a placeholder for the span set next, which covers
                // exactly the last character.
                val textWithDrawable = "${this@LinkItem.text} *"
                val spannableString = SpannableString(textWithDrawable)
                spannableString.setSpan(
                    ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER),
                    textWithDrawable.length - 1,
                    textWithDrawable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                this.text = spannableString
            } else {
                this.text = this@LinkItem.text
            }
            // A null padding keeps whatever padding the layout already gives.
            padding?.let { setPadding(it, it, it, it) }

            if (textAlignmentCenter) {
                this.gravity = Gravity.CENTER
            } else {
                this.gravity = Gravity.TOP or Gravity.START
            }
        }

    }

    override fun initializeViewBinding(view: View): ItemTextViewBinding {
        return ItemTextViewBinding.bind(view)
    }

    /**
     * Rows count as the same item when they share style and colour, and then the text alone
     * decides whether they are redrawn.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is LinkItem && other.textStyle == this.textStyle && other.textColor == this.textColor
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is LinkItem && other.text == this.text
    }

    override fun getLayout(): Int = R.layout.item_text_view
}
