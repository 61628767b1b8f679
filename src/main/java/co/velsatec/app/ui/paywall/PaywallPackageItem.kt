/*
 * Shows one purchase package as a Groupie list row. bind sets the title and detail text by package
 * type, builds trial text from an ISO-8601 period string, and tints the card when the row is
 * selected. isSameAs matches rows by package id, while hasSameContentAs also compares the package
 * and the selection, so toggling selection rebinds the same row.
 */
package co.velsatec.app.ui.paywall

import android.view.View
import androidx.core.content.ContextCompat
import co.velsatec.domain.purchases.entities.Package
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.ItemPaywallPackageBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import java.text.NumberFormat
import java.time.Period
import java.util.Currency

class PaywallPackageItem(
    val paywallPackage: Package,
    val selected: Boolean,
) : BindableItem<ItemPaywallPackageBinding>() {


    override fun bind(viewBinding: ItemPaywallPackageBinding, position: Int) {
        when (paywallPackage.type) {
            Package.Type.ANNUAL -> {
                // Integer division by 12 drops leftover micros before scaling to units: 59_990_000
                // micros gives 4_999_166, then 4.999166f, which the currency formatter rounds.
                val monthlyPrice = (paywallPackage.priceAmountMicros / 12) / 1_000_000.0f
                val f = NumberFormat.getCurrencyInstance()
                // The formatter follows the device locale but takes the package's own currency, so
                // the monthly figure is in the same currency as the yearly price.
                f.currency = Currency.getInstance(paywallPackage.priceCurrencyCode)
                viewBinding.title.text = "${paywallPackage.formattedPrice} Yearly (${f.format(monthlyPrice)}/month)"
                viewBinding.detail.text = paywallPackage.freeTrialPeriod?.let { trialTextFromPeriod(it) }
            }
            Package.Type.MONTHLY -> {
                viewBinding.title.text = "${paywallPackage.formattedPrice} Monthly"
                viewBinding.detail.text = paywallPackage.freeTrialPeriod?.let { trialTextFromPeriod(it) }
            }
            Package.Type.LIFETIME -> {
                viewBinding.title.text = "${paywallPackage.formattedPrice} One-time"
                viewBinding.detail.text = "Pay once & get lifetime access"
            }
            Package.Type.UNKNOWN -> {
                viewBinding.title.text = "${paywallPackage.formattedPrice} Unknown"
                viewBinding.detail.text = null
            }
        }
        // Both branches set a color because recycled views keep the previous row's background.
        if (selected) {
            viewBinding.packageCard.setCardBackgroundColor(
                ContextCompat.getColor(viewBinding.root.context, R.color.tintLight)
            )
        } else {
            viewBinding.packageCard.setCardBackgroundColor(
                ContextCompat.getColor(viewBinding.root.context, R.color.background)
            )
        }

    }

    private fun trialTextFromPeriod(period: String): String? {
        val p = Period.parse(period)
        // When there is any year or month part, every non-zero unit is listed, so P1M2D gives
        // First 1 month, 2 days free. Days alone give First 7 days free for P7D or P1W. A zero
        // period gives null, leaving the detail empty, and a malformed string makes Period.parse
        // throw.
        return if (p.years > 0 || p.months > 0) {
            "First " + listOfNotNull(
                textFromPeriod(p.years, "year", "years"),
                textFromPeriod(p.months, "month", "months"),
                textFromPeriod(p.days, "day", "days")
            ).joinToString() + " free"
        } else if (p.days > 0) {
            textFromPeriod(p.days, "day", "days").let { "First $it free" }
        } else {
            null
        }
    }

    override fun initializeViewBinding(view: View) = ItemPaywallPackageBinding.bind(view)

    override fun isSameAs(other: Item<*>) = other is PaywallPackageItem && other.paywallPackage.id == paywallPackage.id

    /**
     * Selection counts as content, so a changed selection triggers a rebind.
     */
    override fun hasSameContentAs(other: Item<*>) = other is PaywallPackageItem && other.paywallPackage == paywallPackage && other.selected == selected

    override fun getLayout() = R.layout.item_paywall_package

    companion object {

        // Returns null for a zero count so that part is left out of the text.
        private fun textFromPeriod(count: Int, singular: String, plural: String): String? =
            if (count == 0) null else "${count} ${if (count != 1) plural else singular}"
    }
}
