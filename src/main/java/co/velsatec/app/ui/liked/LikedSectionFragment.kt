/*
 * Shows one section of the liked-content screen as a scrolling list. The section stored in the
 * arguments decides which content kinds are kept from the parent view model's liked events, and
 * each kept event becomes either a verse row or a post card, replacing the list on every emission.
 * Row clicks and a verse's parent-content clicks navigate through the parent screen's directions,
 * while like and share actions go to the shared view model and the hosting activity. The view
 * model is borrowed from the parent LikedFragment, so this fragment must be hosted as its child.
 */
package co.velsatec.app.ui.liked

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.ui.content.VerseInfo
import co.velsatec.app.ui.content.items.PostCardItem
import co.velsatec.app.ui.content.items.VerseItem
import co.velsatec.app.ui.items.InsetItemDecoration
import co.velsatec.app.util.SharingManager
import co.velsatec.app.util.dpToPx
import co.velsatec.domain.content.entities.BibleList
import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.entities.ContentKind
import co.velsatec.domain.content.entities.DailyDigest
import co.velsatec.domain.content.entities.Devotion
import co.velsatec.domain.content.entities.Topic
import co.velsatec.domain.content.entities.Verse
import co.velsatec.domain.userdata.entities.LikeSubject
import com.google.android.material.snackbar.Snackbar
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.FragmentRecyclerViewBinding
import com.xwray.groupie.GroupieAdapter
import timber.log.Timber

class LikedSectionFragment() :
    BindableFragment<FragmentRecyclerViewBinding>(),
    VerseItem.ActionObserver {

    /**
     * Stores the section in the arguments bundle so it survives recreation, which uses the
     * no-argument constructor; contentKinds reads it back under the same key.
     */
    constructor(section: LikedSection) : this() {
        arguments = bundleOf("CONTENT_ID" to section)
    }

    /**
     * Lazy, so the parent is looked up only on first use; a parent that is not a LikedFragment
     * makes the cast throw.
     */
    private val viewModel: LikedViewModel by lazy {
        requireParentFragment().let { it as LikedFragment }.viewModel
    }

    /**
     * Maps the section to the kinds it keeps, for example POSTS keeps LIST and DEVOTION events, so
     * liked verses never appear in that tab.
     */
    private val contentKinds by lazy {
        val section = requireArguments().get("CONTENT_ID") as LikedSection
        when (section) {
            LikedSection.VERSES -> listOf(
                ContentKind.VERSE,
            )
            LikedSection.POSTS -> listOf(
                ContentKind.LIST,
                ContentKind.DEVOTION
            )
        }
    }

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached when the
     * view is rebound.
     */
    private val groupieAdapter = GroupieAdapter()

    override fun initializeViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecyclerViewBinding {
        return FragmentRecyclerViewBinding.inflate(inflater, container, false)
    }

    override fun bind(viewBinding: FragmentRecyclerViewBinding) {
        super.bind(viewBinding)

        // Only post cards react to row clicks; verse rows report their actions through the
        // ActionObserver callbacks below.
        groupieAdapter.setOnItemClickListener { item, view ->
            if (item is PostCardItem) {
                navigateTo(item.post)
            }
        }

        // This key and value are both passed to the decoration and set in each post card's extras,
        // so the two sides must use the same strings.
        val insetKey = "inset"
        val cardInsetValue = "card"

        // Add item decoration
        val padding = viewBinding.root.resources.getDimensionPixelSize(
            R.dimen.post_card_horizontal_margin
        )

        // Left and right insets come from the card margin dimension, the bottom is 12dp converted
        // to pixels, and the top is zero.
        viewBinding.recyclerView.addItemDecoration(
            InsetItemDecoration(
                padding, // left inset
                padding, // right inset
                0, // top inset
                viewBinding.recyclerView.resources.dpToPx(12), // bottom inset
                insetKey,
                cardInsetValue,
            )
        )

        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = groupieAdapter
        }

        // Each emission rebuilds the whole list: events are filtered by this section's kinds, then
        // mapped one to one into items.
        viewModel.likeEventInfos.observe(viewLifecycleOwner) { likeEventInfos ->
            // Filter event
            val filteredEventInfos = likeEventInfos.filter { likeInfo ->
                contentKinds.contains(likeInfo.content.kind)
            }

            // Convert to like items
            val items = filteredEventInfos.map { likeEventInfo ->
                when (likeEventInfo.event.subject) {
                    is LikeSubject.VerseInList,
                    is LikeSubject.VerseInDigest,
                    is LikeSubject.VerseInTopic -> {
                        // Verse subjects assume the liked content is a Verse; any other content
                        // makes this cast throw. liked is always true because every entry comes
                        // from the liked list.
                        VerseItem(
                            VerseInfo(
                                verse = likeEventInfo.content as Verse,
                                subtopic = likeEventInfo.verseSubtopic,
                                liked = true,
                                parentContent = likeEventInfo.contentContext
                            ),
                            this, VerseItem.SeparatorStyle.TOP
                        )
                    }
                    is LikeSubject.List, is LikeSubject.Devotion -> {
                        // Cards here are built with locked, liked and read all false, whatever the
                        // content's own state.
                        PostCardItem(
                            post = likeEventInfo.content,
                            locked = false,
                            liked = false,
                            read = false
                        ).apply {
                            this.extras[insetKey] = cardInsetValue
                        }
                    }
                }
            }

            Timber.d("Update liked section with items %d", items.size)
            groupieAdapter.update(items)
        }

        // A snackbar is shown only when getContentIfNotHandled returns a non-null error.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            val error = it.getContentIfNotHandled()
            if (error != null) {
                Snackbar.make(viewBinding.root, error, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Chooses the destination by runtime type; a DailyDigest navigates by its date with the flag
     * true, the others by id, and any other type, such as a Verse, throws
     * IllegalArgumentException.
     */
    private fun navigateTo(bibleComponent: ContentIdentifiable) {
        when (bibleComponent) {
            is Topic -> findNavController().navigate(
                LikedFragmentDirections.actionLikedFragmentToTopicFragment(bibleComponent.id)
            )
            is BibleList -> findNavController().navigate(
                LikedFragmentDirections.actionLikedFragmentToBibleListFragment(
                    bibleComponent.id
                )
            )
            is DailyDigest -> findNavController().navigate(
                LikedFragmentDirections.actionLikedFragmentToDigestFragment(
                    bibleComponent.date,
                    true
                )
            )
            is Devotion -> findNavController().navigate(
                LikedFragmentDirections.actionLikedFragmentToDevotionFragment(
                    bibleComponent.id
                )
            )
            else -> throw IllegalArgumentException()
        }
    }

    override fun onVerseLike(verseInfo: VerseInfo) {
        // Passes the parent content along so the like is toggled for the verse in the same context
        // it was liked in.
        viewModel.toggleLike(verseInfo.verse, verseInfo.parentContent)
    }

    override fun onVerseParentContentClick(
        parentContent: ContentIdentifiable,
        verseInfo: VerseInfo,
    ) {
        navigateTo(parentContent)
    }

    /**
     * Sharing happens only when the hosting activity implements SharingManager; otherwise the call
     * is skipped.
     */
    override fun onVerseShare(verseInfo: VerseInfo) {
        (lifecycleActivity as? SharingManager)?.share(
            verseInfo.verse,
            verseInfo.parentContent
        )
    }
}
