/*
 * Shows one topic: its intro, a carousel of its posts with a link to all of them, and its verses,
 * each kept in its own Groupie section. The view model is keyed by the CONTENT_ID argument and
 * publishes the topic, the post and verse lists, and error events. bind turns each of these into
 * an update of the matching section or a Snackbar. Item clicks, carousel taps and verse actions
 * either call back into the view model or navigate, and locked posts and verses go to the paywall.
 */
package co.velsatec.app.ui.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.ui.content.items.PostsCarouselItem
import co.velsatec.app.ui.content.items.VerseItem
import co.velsatec.app.ui.items.LinkItem
import co.velsatec.app.ui.items.MarkdownBodyItem
import co.velsatec.app.ui.items.SpaceItem
import co.velsatec.app.util.SharingManager
import co.velsatec.app.util.TransitionStyle
import co.velsatec.app.util.configureTransitionStyle
import co.velsatec.domain.analytics.entities.PaywallReferrer
import co.velsatec.domain.content.entities.BibleList
import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.entities.Devotion

import com.google.android.material.snackbar.Snackbar
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.FragmentRecyclerViewCollapsingAppBarBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

class TopicFragment : BindableFragment<FragmentRecyclerViewCollapsingAppBarBinding>(), VerseItem.ActionObserver {

    private val viewModel: TopicViewModel by viewModel {
        // requireArguments and the String cast both throw if the fragment was opened without a
        // CONTENT_ID string.
        parametersOf(requireArguments().get("CONTENT_ID") as String)
    }

    private val headerSection = Section()
    private val postsSection = Section()
    private val versesSection = Section()
    /**
     * The sections are added once in this order, so the header always sits above the posts and the
     * posts above the verses, whatever order the LiveData updates arrive in.
     */
    private val groupieAdapter = GroupieAdapter().apply {
        add(headerSection)
        add(postsSection)
        add(versesSection)
        setOnItemClickListener { item, _ ->
            when (item) {
                is LinkItem -> {
                    // The link is recognised by its text; the lambda reads seeAllPostsButtonText
                    // only when a click happens, by which time the property declared below has
                    // been set.
                    if (item.text == seeAllPostsButtonText) {
                        onSeeAllTopicPostsClicked()
                    }
                }
                is VerseItem -> {
                    // An unlocked verse needs no action on a row click.
                    if (item.verseInfo.locked) {
                        presentPaywall(referrer = PaywallReferrer.LockedVerse)
                    }
                }
            }
        }
    }

    private val seeAllPostsButtonText = "SEE ALL POSTS"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureTransitionStyle(TransitionStyle.PUSHPOP)
    }

    override fun initializeViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRecyclerViewCollapsingAppBarBinding {
        return FragmentRecyclerViewCollapsingAppBarBinding.inflate(inflater, container, false)
    }

    override fun bind(viewBinding: FragmentRecyclerViewCollapsingAppBarBinding) {
        super.bind(viewBinding)

        val toolbar = viewBinding.toolbar
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        val recyclerView = viewBinding.recyclerView
        recyclerView.adapter = groupieAdapter

        viewModel.topic.observe(viewLifecycleOwner) { topic ->
            toolbar.title = topic.title
            headerSection.update(
                listOf(
                    MarkdownBodyItem(
                        topic.intro,
                        textAppearance = R.style.TextAppearance_Inspirations_Body
                    ),
                    SpaceItem(32),
                )
            )
        }

        // An empty list clears the section, so neither the carousel nor the see-all link is shown.
        viewModel.postInfos.observe(viewLifecycleOwner) { postInfos ->
            if (postInfos.isNotEmpty()) {
                postsSection.update(
                    listOf(
                        PostsCarouselItem(
                            postInfos, ::onTopicPostClicked
                        ), SpaceItem(16), LinkItem(seeAllPostsButtonText), SpaceItem(
                            24
                        )
                    )
                )
            } else {
                postsSection.clear()
            }
        }

        viewModel.verseInfos.observe(viewLifecycleOwner) { verseInfos ->
            versesSection.update(
                verseInfos.map {
                    // Verse like, share and parent-content actions come back to this fragment as
                    // the ActionObserver.
                    VerseItem(
                        verseInfo = it,
                        actionObserver = this,
                        separatorStyle = VerseItem.SeparatorStyle.TOP,
                    )
                }
            )
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                Snackbar.make(viewBinding.root, it, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, so coming back to this screen counts as another view.
        viewModel.logViewedEvent()
    }

    private fun presentPaywall(referrer: PaywallReferrer) {
        findNavController().navigate(
            TopicFragmentDirections.actionTopicFragmentToPaywallFragment(
                referrer
            )
        )
    }

    private fun onTopicPostClicked(content: ContentIdentifiable, locked: Boolean) {
        // Locked content goes to the paywall whatever its type; unlocked content is routed by its
        // type.
        if (locked) {
            presentPaywall(PaywallReferrer.LockedPost)
        } else {
            when (content) {
                is Devotion -> {
                    findNavController().navigate(
                        TopicFragmentDirections.actionTopicFragmentToDevotionFragment(
                            content.id
                        )
                    )
                }
                is BibleList -> {
                    findNavController().navigate(
                        TopicFragmentDirections.actionTopicFragmentToBibleListFragment(
                            content.id
                        )
                    )
                }
                else -> {
                    // Only Devotion and BibleList have destinations here; any other content type
                    // throws.
                    throw IllegalArgumentException()
                }
            }
        }
    }

    private fun onSeeAllTopicPostsClicked() {
        // The !! requires the topic to have loaded before the link is clicked, or this throws.
        findNavController().navigate(
            TopicFragmentDirections.actionTopicFragmentToTopicPostsFragment(
                viewModel.topic.value!!.id
            )
        )
    }

    override fun onVerseLike(verseInfo: VerseInfo) {
        viewModel.toggleLikeForTopicVerse(verseInfo.verse)
    }

    /**
     * Sharing happens only when the hosting activity implements SharingManager; the topic passed
     * along is null if it has not loaded yet.
     */
    override fun onVerseShare(verseInfo: VerseInfo) {
        (lifecycleActivity as? SharingManager)?.share(
            verseInfo.verse, viewModel.topic.value
        )
    }

    /**
     * Taps on a verse's parent content are ignored on this screen.
     */
    override fun onVerseParentContentClick(parentContent: ContentIdentifiable, verseInfo: VerseInfo) {
        // no-op
    }
}
