/*
 * Shows the posts for one content id in a screen with a toolbar, and sends each tap to a detail
 * screen or to the paywall. The view model is built with the "CONTENT_ID" argument. Its postInfos
 * list is wrapped in PostCardItem rows and pushed into one GroupieAdapter, and its errorEvent
 * messages appear as long Snackbars. Taps go from the adapter's click listener into
 * onTopicPostClicked, which picks a navigation action. Both observers use viewLifecycleOwner, so
 * they stop when the view is destroyed.
 */
package co.velsatec.app.ui.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.ui.content.items.PostCardItem
import co.velsatec.app.ui.items.InsetItemDecoration
import co.velsatec.app.util.TransitionStyle
import co.velsatec.app.util.configureTransitionStyle
import co.velsatec.app.util.dpToPx
import co.velsatec.domain.analytics.entities.PaywallReferrer
import co.velsatec.domain.content.entities.BibleList
import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.entities.Devotion
import com.google.android.material.snackbar.Snackbar
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.FragmentRecyclerViewAppBarBinding
import com.xwray.groupie.GroupieAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TopicPostsFragment : BindableFragment<FragmentRecyclerViewAppBarBinding>() {

    /**
     * This lambda runs on first access to viewModel, so the arguments must hold a String under
     * "CONTENT_ID" by then; if the key is missing, the cast throws.
     */
    private val viewModel: TopicPostsViewModel by viewModel {
        val contentId = requireArguments().get("CONTENT_ID") as String
        parametersOf(contentId)
    }
    /**
     * The fragment owns the adapter, so it outlives each view; bind attaches it to every new
     * RecyclerView again.
     */
    private val adapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureTransitionStyle(TransitionStyle.PUSHPOP)
    }

    override fun initializeViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecyclerViewAppBarBinding {
        return FragmentRecyclerViewAppBarBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun bind(viewBinding: FragmentRecyclerViewAppBarBinding) {
        super.bind(viewBinding)
        // Only PostCardItem taps do anything; any other item type is ignored.
        adapter.setOnItemClickListener { item, _ ->
            when (item) {
                is PostCardItem -> onTopicPostClicked(item.post, item.locked)
                else -> {}
            }
        }
        viewBinding.toolbar.title = "Posts"
        viewBinding.recyclerView.adapter = adapter
        // The cards get horizontal insets from the post_card_horizontal_margin dimension and 12 dp
        // of bottom spacing.
        viewBinding.recyclerView.addItemDecoration(
            InsetItemDecoration(
                paddingStart = viewBinding.root.resources.getDimensionPixelSize(R.dimen.post_card_horizontal_margin),
                paddingEnd = viewBinding.root.resources.getDimensionPixelSize(R.dimen.post_card_horizontal_margin),
                paddingBottom = viewBinding.root.resources.dpToPx(12)
            )
        )
        viewBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        viewModel.postInfos.observe(viewLifecycleOwner) { postInfos ->
            adapter.update(postInfos.map { PostCardItem(it) })
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            // When contentIfNotHandled gives null, the observer returns without showing a
            // Snackbar.
            Snackbar.make(viewBinding.root, it.contentIfNotHandled ?: return@observe, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun onTopicPostClicked(component: ContentIdentifiable, locked: Boolean) {
        // The locked check comes first, so a locked post of any type opens the paywall with the
        // LockedPost referrer. An unlocked post that is neither a Devotion nor a BibleList throws
        // IllegalArgumentException.
        when {
            locked -> findNavController().navigate(
                TopicPostsFragmentDirections.actionTopicPostsFragmentToPaywallFragment(
                    PaywallReferrer.LockedPost
                )
            )

            component is Devotion -> findNavController().navigate(
                TopicPostsFragmentDirections.actionTopicPostsFragmentToDevotionFragment(component.id)
            )

            component is BibleList -> findNavController().navigate(
                TopicPostsFragmentDirections.actionTopicPostsFragmentToBibleListFragment(component.id)
            )

            else -> throw IllegalArgumentException()
        }
    }

}
