/*
 * List row showing an optional title and message. For the WARNING kind it adds an error icon to
 * the title's left.
 */
package co.velsatec.app.ui.paywall

import android.view.View
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.ItemPaywallMessageBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class PaywallMessageItem(
    private val title: String?,
    private val message: String?,
    private val kind: Kind = Kind.TEXT
) : BindableItem<ItemPaywallMessageBinding>() {
  override fun initializeViewBinding(view: View): ItemPaywallMessageBinding {
    return ItemPaywallMessageBinding.bind(view)
  }

  override fun bind(viewBinding: ItemPaywallMessageBinding, position: Int) {
    viewBinding.title.text = title
    viewBinding.message.text = message
    when (kind) {
      Kind.TEXT -> {
        // Clears any icon left on a recycled view by an earlier WARNING bind.
        viewBinding.title.setCompoundDrawables(null, null, null, null)
      }
      Kind.WARNING -> {
        val drawable =
            viewBinding.root.context.getDrawable(R.drawable.ic_baseline_error_outline_24)
        // Intrinsic bounds size the icon from the drawable itself, so no setBounds call is needed.
        viewBinding.title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
      }
    }
  }

  /**
   * Identity is title plus kind, while content is only the message. A new message under the same
   * title and kind therefore counts as a change to the same row, not a removal and insertion.
   */
  override fun isSameAs(other: Item<*>): Boolean {
    return other is PaywallMessageItem && other.title == title && other.kind == kind
  }

  override fun hasSameContentAs(other: Item<*>): Boolean {
    return other is PaywallMessageItem && other.message == message
  }

  override fun getLayout(): Int {
    return R.layout.item_paywall_message
  }

  enum class Kind {
    WARNING,
    TEXT
  }
}
