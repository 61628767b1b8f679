/*
 * Shows a subscription paywall as a single RecyclerView backed by a GroupieAdapter with three
 * sections (benefits, packages and messages), each refilled from PaywallViewModel LiveData
 * observed in bind. A tap on a package first selects it, and a second tap on the selected package
 * starts the purchase, as does the subscribe button. A restore link hands off to
 * RestorePurchasesCoordinator. Each item gets an "inset_key" extra of "content" or "card", which
 * matches the extrasValue of one of two InsetItemDecoration instances. The arguments carry the
 * content id for the view model, the referrer logged on each resume, and an embedded flag that
 * drops the toolbar and the modal transition.
 */
package co.velsatec.app.ui.paywall

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.ui.items.InsetItemDecoration
import co.velsatec.app.ui.items.LinkItem
import co.velsatec.app.ui.items.SpaceItem
import co.velsatec.app.util.TransitionStyle
import co.velsatec.app.util.configureTransitionStyle
import co.velsatec.app.util.dpToPx
import co.velsatec.domain.analytics.entities.PaywallReferrer
import co.velsatec.domain.purchases.entities.Package
import com.google.android.material.snackbar.Snackbar
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.FragmentPaywallBinding
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaywallFragment() : BindableFragment<FragmentPaywallBinding>() {
    /**
     * The content id may be null, and it reaches the view model's factory through parametersOf.
     */
    private val viewModel: PaywallViewModel by viewModel {
        parametersOf(arguments?.getString(ARG_CONTENT_ID))
    }

    /**
     * This is read lazily because the secondary constructor sets arguments after construction.
     * requireArguments throws if the fragment has no bundle at all.
     */
    private val isEmbedded: Boolean by lazy { requireArguments().getBoolean(ARG_EMBEDDED) }

    private val benefitsSection = Section()

    private val packagesSection = Section()

    private val messageSection = Section()

    /**
     * Section order fixes row order: benefits, a 16-unit spacer, packages, then messages. Later
     * code only replaces the sections' contents through update or clear, so this order holds.
     */
    private val groupieAdapter = GroupieAdapter().apply {
        add(benefitsSection)
        add(SpaceItem(16))
        add(packagesSection)
        add(messageSection)
    }

    /**
     * The click listener identifies the restore link by comparing item text against this exact
     * string.
     */
    private val restorePurchaseText = "Already subscribed? Tap here to restore your purchase."

    private val restorePurchasesCoordinator = RestorePurchasesCoordinator()

    private val referrer by lazy {
        // A missing key gives null, and the cast to the non-null PaywallReferrer type then throws.
        requireArguments().get(ARG_REFERRER) as PaywallReferrer
    }

    /**
     * Storing the values in the arguments bundle lets them survive the platform recreating the
     * fragment through the no-arg constructor.
     */
    constructor(
        contentId: String?,
        referrer: PaywallReferrer = PaywallReferrer.Unknown,
        isEmbedded: Boolean = false
    ) : this() {
        this.arguments = bundleOf(
            ARG_CONTENT_ID to contentId,
            ARG_REFERRER to referrer,
            ARG_EMBEDDED to isEmbedded
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only stand-alone instances use the modal transition, while embedded ones keep their
        // host's.
        if (!isEmbedded) {
            configureTransitionStyle(TransitionStyle.MODAL)
        }
    }

    override fun initializeViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPaywallBinding {
        return FragmentPaywallBinding.inflate(inflater, container, false)
    }

    override fun bind(viewBinding: FragmentPaywallBinding) {
        super.bind(viewBinding)

        // A tap on a package compares it with the current selection by id. For example, with A
        // selected, a tap on B only selects B, and a second tap on B calls purchasePackage(B).
        groupieAdapter.setOnItemClickListener { item, _ ->
            if (item is PaywallPackageItem) {
                if (item.paywallPackage.id == viewModel.selectedPackage.value?.id) {
                    purchasePackage(item.paywallPackage)
                } else {
                    viewModel.selectPackage(item.paywallPackage)
                }
            } else if (item is LinkItem && item.text == restorePurchaseText) {
                restorePurchases()
            }
        }

        // The two decorations share the extras key. Each item's value ("content" or "card")
        // matches one of them: 32/32/12 dp or 24/24/16 dp.
        viewBinding.itemsList.run {
            this.addItemDecoration(
                InsetItemDecoration(
                    paddingStart = resources.dpToPx(32),
                    paddingEnd = resources.dpToPx(32),
                    paddingBottom = resources.dpToPx(12),
                    extrasKey = "inset_key",
                    extrasValue = "content"
                )
            )
            this.addItemDecoration(
                InsetItemDecoration(
                    paddingStart = resources.dpToPx(24),
                    paddingEnd = resources.dpToPx(24),
                    paddingBottom = resources.dpToPx(16),
                    extrasKey = "inset_key",
                    extrasValue = "card"
                )
            )
            adapter = groupieAdapter
            // With no item animator, section updates swap rows without change animations.
            itemAnimator = null
        }

        // When embedded, the fragment drops the scroll view's top margin and hides the toolbar.
        if (isEmbedded) {
            (viewBinding.nestedScrollView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            viewBinding.toolbar.visibility = View.GONE
        } else {
            viewBinding.toolbar.setNavigationOnClickListener {
                lifecycleActivity?.onBackPressed()
            }
        }

        // The reject button shows only under a PaywallParent, yet its handler still falls back to
        // back navigation when the cast fails.
        viewBinding.rejectButton.isVisible = parentFragment is PaywallParent
        viewBinding.subscribeButton.setOnClickListener {
            viewModel.selectedPackage.value?.let { purchasePackage(it) }
        }
        viewBinding.rejectButton.setOnClickListener {
            (parentFragment as? PaywallParent)?.onPaywallRejected() ?: lifecycleActivity?.onBackPressed()
        }

        viewModel.actionButtonText.observe(viewLifecycleOwner) { text ->
            viewBinding.subscribeButton.text = text
        }

        // A load error replaces the whole message section with a warning that carries the error's
        // localized message.
        viewModel.offerLoadError.observe(viewLifecycleOwner) { error ->
            messageSection.update(
                listOf(
                    PaywallMessageItem(
                        "Could Not Load Offers",
                        error.localizedMessage,
                        PaywallMessageItem.Kind.WARNING
                    ).apply { extras["inset_key"] = "content" }
                )
            )
        }

        // Each paywall emission resets the headings and rebuilds every benefit row.
        viewModel.paywall.observe(viewLifecycleOwner) { paywall ->
            viewBinding.titleOverline.text = paywall.titleOverline
            viewBinding.title.text = paywall.title

            val items = paywall.items.map {
                PaywallBenefitItem(it).apply { extras["inset_key"] = "content" }
            }
            benefitsSection.update(items)
        }

        // An empty list puts a warning in the message section and leaves the packages section
        // unchanged. A non-empty list is rebuilt around the current selection.
        viewModel.packages.observe(viewLifecycleOwner) { packages ->
            if (packages.isEmpty()) {
                messageSection.update(
                    listOf(
                        PaywallMessageItem(
                            "Could Not Load Offers",
                            "No offers found",
                            PaywallMessageItem.Kind.WARNING
                        ).apply { extras["inset_key"] = "content" }
                    )
                )
            } else {
                updatePackageSection(packages, viewModel.selectedPackage.value)
            }
        }

        // Premium access hides the subscribe button, swaps the messages for a thank-you, empties
        // the package list and hides the overline.
        viewModel.purchaserInfo.observe(viewLifecycleOwner) { purchaserInfo ->
            viewBinding.subscribeButton.isGone = purchaserInfo.hasPremiumAccess

            if (purchaserInfo.hasPremiumAccess) {
                messageSection.update(
                    listOf(
                        SpaceItem(16),
                        PaywallMessageItem(
                            "You're subscribed!",
                            "Thank you for your support."
                        ).apply { extras["inset_key"] = "content" }
                    )
                )
                packagesSection.clear()
                viewBinding.titleOverline.visibility = View.GONE
            }
        }

        // The itemCount guard stops a selection change from building the package list while the
        // section is empty, either before packages arrive or after premium access cleared it.
        viewModel.selectedPackage.observe(viewLifecycleOwner) { paywallPackage ->
            if (packagesSection.itemCount > 0) {
                updatePackageSection(viewModel.packages.value, paywallPackage)
            }
        }

        // A snackbar appears only when contentIfNotHandled yields a value.
        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { error ->
                Snackbar.make(viewBinding.root, error, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * An item is marked selected when its id equals the selected package's id, so a null selection
     * marks none. For example, three packages give six items: three cards, the note, a 16-unit
     * spacer and the restore link.
     */
    private fun updatePackageSection(packages: List<Package>?, selectedPackage: Package?) {
        val items = packages?.map {
            PaywallPackageItem(it, it.id == selectedPackage?.id).apply { extras["inset_key"] = "card" }
        }.orEmpty().toMutableList<Group>()

        // Footer (message and restore link) only follows a non-empty package list
        if (items.size > 0) {
            items.add(
                PaywallMessageItem(
                    null,
                    "We're a small, family-based operation dedicated to bringing the word of God to as many people as possible. We put the ads in the app to cover our costs, and tried to make the ads un-intrusive. Whether you decide to subscribe or not, we're delighted that you're using the app to get closer to Jesus.\n\n–Pastor Sam"
                ).apply { extras["inset_key"] = "content" }
            )
            items.add(SpaceItem(16))
            items.add(
                LinkItem(restorePurchaseText, true, textColor = R.color.tint)
                    .apply { extras["inset_key"] = "content" }
            )
        }

        packagesSection.update(items)
    }

    private fun purchasePackage(paywallPackage: Package) {
        // Taps are ignored while isPurchasing is true, so repeated taps don't start a second
        // purchase flow.
        if (viewModel.isPurchasing.value == true) return
        // Only a true result is passed on, as onPaywallSubscribed to an enclosing PaywallParent.
        // Without such a parent, nothing further happens.
        viewModel.viewModelScope.launch {
            viewModel
                .purchasePackage(paywallPackage, lifecycleActivity as Activity)
                .let { didPurchasePackage ->
                    if (didPurchasePackage) {
                        (parentFragment as? PaywallParent)?.onPaywallSubscribed()
                    }
                }
        }
    }

    private fun restorePurchases() {
        // The coordinator receives this fragment and a callback that starts the view model's
        // restore.
        restorePurchasesCoordinator.restorePurchasesInFragment(this) {
            viewModel.restorePurchases()
        }
    }

    override fun onResume() {
        super.onResume()
        // The event is logged on every resume, so returning to the fragment logs another view with
        // the same referrer.
        viewModel.logViewedPaywallEvent(referrer)
    }

    /**
     * These keys link the bundle written by the secondary constructor to the lazy readers and the
     * view model parameter.
     */
    companion object {
        private const val ARG_CONTENT_ID = "CONTENT_ID"
        private const val ARG_REFERRER = "REFERRER"
        private const val ARG_EMBEDDED = "EMBEDDED"
    }
}
