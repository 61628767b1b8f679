/*
 * Groupie list row that shows one paywall benefit's title and, when present, its detail text.
 */
package co.velsatec.app.ui.paywall

import android.view.View
import co.velsatec.domain.purchases.entities.PaywallData
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.ItemPaywallBenefitBinding
import com.xwray.groupie.viewbinding.BindableItem

class PaywallBenefitItem(private val item: PaywallData.PaywallItem): BindableItem<ItemPaywallBenefitBinding>(){
    override fun initializeViewBinding(view: View): ItemPaywallBenefitBinding {
        return ItemPaywallBenefitBinding.bind(view)
    }

    override fun bind(viewBinding: ItemPaywallBenefitBinding, position: Int) {
        viewBinding.title.text = item.title
        // Visibility is set in both branches because a recycled view may still hold GONE or
        // VISIBLE from an earlier item. GONE also frees the line's space.
        if (item.detailText != null) {
            viewBinding.detailText.visibility = View.VISIBLE
            viewBinding.detailText.text = item.detailText
        } else {
            viewBinding.detailText.visibility = View.GONE
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_paywall_benefit
    }
}
