/*
 * Shows one day's digest: a verse with its photo, like and share buttons, and a list of
 * reflection, devotion, topic and footer sections, all driven by DigestViewModel LiveData. The
 * view model is created for the LocalDate stored under "DATE" in the fragment arguments, which the
 * secondary constructor fills in. Item clicks open a devotion, the paywall or the topic list,
 * either through a DigestPageParent parent fragment or through the nav controller. After each
 * verse layout, a spacer under the verse is resized from the measured verse height, and a second
 * listener keeps it in step when the scroll view changes size. The viewed-content event is logged
 * in onResume, or once on the next digest load if the view model reports it could not log yet.
 */
package co.velsatec.app.ui.content

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.ui.content.items.PostCardItem
import co.velsatec.app.ui.content.items.ReflectionCardItem
import co.velsatec.app.ui.content.items.TopicItem
import co.velsatec.app.ui.dailydigest.DigestPageParent
import co.velsatec.app.ui.items.InsetItemDecoration
import co.velsatec.app.ui.items.LinkItem
import co.velsatec.app.ui.items.SpaceItem
import co.velsatec.app.ui.views.configureLikeButton
import co.velsatec.app.util.SharingManager
import co.velsatec.app.util.TransitionStyle
import co.velsatec.app.util.configureTransitionStyle
import co.velsatec.app.util.dpToPx
import co.velsatec.domain.analytics.entities.PaywallReferrer
import co.velsatec.domain.content.entities.ContentKind
import com.google.android.material.snackbar.Snackbar
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.FragmentDigestBinding
import com.squareup.picasso.Picasso
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import java.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class DigestFragment() : BindableFragment<FragmentDigestBinding>() {
    /**
     * Measured height of the verse title, text and like button, margins included. It stays null
     * until the first verse layout, and the persistent layout listener does nothing until then.
     */
    private var contentHeight: Int? = null
    /**
     * Set in onResume when logViewedContentEvent returns false. The digest observer consumes it
     * once and then clears it.
     */
    private var onDigestLoadLogViewedContent = false

    /**
     * requireArguments throws when the fragment has no arguments, and the cast fails when "DATE"
     * is absent. The fragment must therefore be built with a date, as the secondary constructor
     * does.
     */
    private val viewModel: DigestViewModel by viewModel {
        parametersOf(requireArguments()["DATE"] as LocalDate)
    }

    private val devotionSection = Section()
    private val reflectionSection = Section()
    private val topicSection = Section()
    private val footerSection = Section()

    /**
     * Sections are added in this fixed order, so the list always reads reflection, devotion,
     * topic, footer, whatever order the LiveData emits in. The click lambda reads
     * removeAdsUpsellText only when a click happens. By then that later-declared property is
     * initialised.
     */
    private val groupieAdapter = GroupieAdapter().apply {
        add(reflectionSection)
        add(devotionSection)
        add(topicSection)
        add(footerSection)
        // Only post cards of kind DEVOTION navigate; other post kinds are ignored on click.
        setOnItemClickListener { item: Item<*>, _: View ->
            if (item is PostCardItem) {
                if (item.post.kind == ContentKind.DEVOTION) {
                    presentDevotion(item.post.id)
                }
            }
            // The upsell link is recognised by its text, so this check and the footer item must
            // share the same string.
            if (item is LinkItem && item.text == removeAdsUpsellText) {
                presentPaywall()
            }
            if (item is TopicItem) {
                presentTopicList()
            }
        }
    }

    private val removeAdsUpsellText = "Upgrade to premium to remove ads"

    private val picasso: Picasso by lazy {
        Picasso.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureTransitionStyle(TransitionStyle.PUSHPOP)
    }

    override fun initializeViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentDigestBinding.inflate(inflater, container, false)

    override fun bind(viewBinding: FragmentDigestBinding) = with(viewBinding) {
        // The "inset" and "card" values match the extras["inset"] = "card" tags that the items
        // built below carry.
        recyclerView.addItemDecoration(
            InsetItemDecoration(
                root.resources.getDimension(R.dimen.post_card_horizontal_margin).toInt(),
                "inset",
                "card"
            )
        )
        recyclerView.adapter = groupieAdapter
        btnLike.setOnClickListener {
            viewModel.toggleLikeVerse()
        }
        btnShare.setOnClickListener {
            viewModel.digest.value?.let { (activity as? SharingManager)?.share(it) }
        }
        // getBoolean returns false when the key is missing, so the back button stays hidden unless
        // the caller sets EMBEDDED to true.
        if (requireArguments().getBoolean("EMBEDDED")) {
            btnBack.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    activity?.onBackPressed()
                }
            }
        }
        // The same two colours are used for both overlays, with opposite orientations, so each one
        // fades toward the middle of the screen.
        val gradientColors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.overlayLight),
            ContextCompat.getColor(requireContext(), android.R.color.transparent)
        )
        topGradientOverlay.setImageDrawable(
            GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors)
        )
        bottomGradientOverlay.setImageDrawable(
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
        )

        // Sections are only updated when reflection or topic is non-null. A null value leaves
        // whatever the section showed before.
        viewModel.digest.observe(viewLifecycleOwner) { digest ->
            digest.reflection?.let { reflection ->
                reflectionSection.update(
                    listOf(
                        ReflectionCardItem(reflection.text).apply { extras["inset"] = "card" },
                        SpaceItem(12)
                    )
                )
            }
            digest.topic?.let { topic ->
                topicSection.update(listOf(TopicItem(topic, TopicItem.Kind.NEW_TOPIC).apply { extras["inset"] = "card" }))
            }
            picasso.load(digest.photoUrl).into(imgVerse)
            // This is the deferred half of onResume's logging. It logs only if the fragment is
            // visible, but clears the flag either way, so a later digest update never retries.
            if (onDigestLoadLogViewedContent) {
                if (isVisible) {
                    viewModel.logViewedContentEvent()
                }
                onDigestLoadLogViewedContent = false
            }
        }

        viewModel.devotionInfo.observe(viewLifecycleOwner) { devotionInfo ->
            devotionSection.update(
                listOf(
                    PostCardItem(devotionInfo).apply { extras["inset"] = "card" },
                    SpaceItem(12)
                )
            )
        }

        // Adds or clears the upgrade link that the click listener above looks for.
        viewModel.showRemoveAdsUpsell.observe(viewLifecycleOwner) { showUpsell ->
            if (showUpsell) {
                footerSection.update(
                    listOf(
                        SpaceItem(4),
                        LinkItem(
                            removeAdsUpsellText,
                            true,
                            resources.dpToPx(12),
                            R.color.textPrimaryOnDark
                        )
                    )
                )
            } else {
                footerSection.clear()
            }
        }

        // Every verse emission registers a new one-shot layout listener, which removes itself on
        // its first call.
        viewModel.verseInfo.observe(viewLifecycleOwner) { verseInfo ->
            val verseTitle = verseInfo.verse.title
            Timber.d("updating verse %s", verseTitle)
            digestVerseTitle.text = verseInfo.verse.title
            digestVerseText.text = verseInfo.verse.text
            btnLike.configureLikeButton(verseInfo.liked)
            contentScroll.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    // Sums the title height and bottom margin, the text's top margin, height and
                    // bottom margin, and the like button's top margin, height and bottom margin.
                    // Any view whose params are not MarginLayoutParams contributes 0 for its
                    // margins.
                    val contentHeight: Int = digestVerseTitle.height +
                            ((digestVerseTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
                            ((digestVerseText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                            digestVerseText.height +
                            ((digestVerseText.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
                            ((btnLike.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                            btnLike.height +
                            ((btnLike.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    // Stored so the persistent layout listener below can recompute the spacer when
                    // the scroll view resizes.
                    this@DigestFragment.contentHeight = contentHeight

                    val spaceHeight = getSpaceHeight(contentHeight, view.height)
                    Timber.d("verseInfo contentScroll.doOnNextLayout %s %d", verseTitle, spaceHeight)
                    // The spacer is resized only when its height differs, so its own relayout does
                    // not keep retriggering the update. The change is applied just before the next
                    // draw.
                    if (viewBinding.space.height != spaceHeight) {
                        view.doOnPreDraw {
                            Timber.d("contentScroll.doNextLayout doOnPreDraw %s %d -> %d", verseTitle, space.height, spaceHeight)
                            viewBinding.space.updateLayoutParams {
                                height = spaceHeight
                            }
                        }
                    }
                }
            })
        }

        // This listener stays registered for the view's lifetime and returns early until the first
        // verse layout has set contentHeight.
        contentScroll.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val contentHeight = contentHeight ?: return@addOnLayoutChangeListener
            val spaceHeight = getSpaceHeight(contentHeight, view.height)
            if (viewBinding.space.height != spaceHeight) {
                view.doOnPreDraw {
                    Timber.d("contentScroll.addOnLayoutChangeListener.doOnPreview %d -> %d", space.height, spaceHeight)
                    viewBinding.space.updateLayoutParams {
                        height = spaceHeight
                    }
                }
            }
        }

        // contentIfNotHandled yields each error once, so a snackbar is not shown again after a
        // configuration change.
        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                Snackbar.make(viewBinding.digestContainer, it, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * When the content is shorter than the scroll view, the spacer fills the remaining height
     * minus 50dp. For example, with content 800px, scroll view 1200px and 50dp = 150px at density
     * 3, the result is 1200 − 950 = 250. Otherwise the spacer is a fixed 100dp.
     */
    private fun getSpaceHeight(contentHeight: Int, scrollViewHeight: Int): Int =
        if (contentHeight < scrollViewHeight) {
            scrollViewHeight - (contentHeight + resources.dpToPx(50))
        } else {
            resources.dpToPx(100)
        }

    override fun onStart() {
        // Runs before super.onStart, on every start, not only on first creation.
        viewModel.checkTranslation()
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // If the view model cannot log yet (returns false), the flag is set, so the digest
        // observer logs once the data arrives.
        if (!viewModel.logViewedContentEvent()) {
            onDigestLoadLogViewedContent = true
        }
    }

    private fun presentDevotion(devotionId: String) {
        // A DigestPageParent parent handles navigation itself. Otherwise the global navigation
        // action is used; presentPaywall and presentTopicList follow the same pattern.
        if (parentFragment is DigestPageParent) {
            (parentFragment as DigestPageParent).presentDevotion(devotionId)
        } else {
            findNavController().navigate(
                DigestFragmentDirections.actionGlobalDevotionFragment(
                    devotionId
                )
            )
        }
    }

    private fun presentPaywall() {
        // Both routes pass PaywallReferrer.Digest as the referrer.
        if (parentFragment is DigestPageParent) {
            (parentFragment as DigestPageParent).presentPaywall(PaywallReferrer.Digest)
        } else {
            findNavController().navigate(
                DigestFragmentDirections.actionGlobalPaywallFragment(PaywallReferrer.Digest)
            )
        }
    }

    private fun presentTopicList() {
        if (parentFragment is DigestPageParent) {
            (parentFragment as DigestPageParent).presentTopicList()
        } else {
            findNavController().navigate(
                DigestFragmentDirections.actionGlobalTopicListFragment()
            )
        }
    }

    /**
     * Only "DATE" is put in the bundle. EMBEDDED is absent, so getBoolean returns false and the
     * back button stays hidden.
     */
    constructor(date: LocalDate) : this() {
        arguments = bundleOf("DATE" to date)
    }
}
