/*
 * Shows one devotion as a vertical list of items in a RecyclerView and rebuilds that list each
 * time the view model publishes the devotion. The view model is created with the content id taken
 * from the fragment arguments. bind attaches an inset decoration and the adapter, then observes
 * three things: the devotion, its liked state and error events. Callbacks from the base fragment
 * for viewing, finishing, liking and sharing are passed on to the view model, or for sharing to
 * the hosting activity when it implements SharingManager.
 */
package co.velsatec.app.ui.content

import androidx.recyclerview.widget.RecyclerView
import co.velsatec.app.ui.content.items.PostHeaderItem
import co.velsatec.app.ui.content.items.PrayerCardItem
import co.velsatec.app.ui.content.items.ReflectionCardItem
import co.velsatec.app.ui.content.items.VerseItem
import co.velsatec.app.ui.items.InsetItemDecoration
import co.velsatec.app.ui.items.MarkdownBodyItem
import co.velsatec.app.ui.items.SpaceItem
import co.velsatec.app.util.SharingManager
import com.google.android.material.snackbar.Snackbar
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.FragmentRecyclerViewAppBarBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DevotionFragment : PostBaseFragment() {
    private val viewModel by viewModel<DevotionViewModel> {
        // This runs on first access of viewModel. It throws if the fragment has no arguments, and
        // the cast fails if CONTENT_ID is missing or is not a String.
        parametersOf(requireArguments().get("CONTENT_ID") as String)
    }
    override val groupieAdapter = GroupieAdapter()

    override fun bind(viewBinding: FragmentRecyclerViewAppBarBinding) {
        super.bind(viewBinding)

        // Items whose extras carry this key/value pair are inset by the decoration
        val insetKey = "inset"
        // Only items tagged with this key and value are inset, which here means the prayer and
        // reflection cards.
        val cardInsetValue = "card"

        viewBinding.recyclerView.apply {
            // getDimension returns pixels as a Float, and toInt truncates it to whole pixels for
            // the decoration.
            addItemDecoration(InsetItemDecoration(resources.getDimension(R.dimen.post_card_horizontal_margin).toInt(), insetKey, cardInsetValue))
            adapter = groupieAdapter
        }

        // Each emission builds the whole list again, and GroupieAdapter.update diffs it against
        // the items already shown.
        viewModel.devotion.observe(viewLifecycleOwner) { devotion ->
            val sectionItems = arrayOf(
                SpaceItem(40),
                PostHeaderItem(devotion.title, devotion.authorName, R.string.devotion),
                SpaceItem(32),
                VerseItem(
                    VerseInfo(devotion.verse, "", false),
                    separatorStyle = VerseItem.SeparatorStyle.TOP_AND_BOTTOM),
                SpaceItem(32),
                MarkdownBodyItem(devotion.text),
                SpaceItem(32),
                finishedReadingItem,
                PrayerCardItem(devotion.prayer).apply { extras[insetKey] = cardInsetValue },
                SpaceItem(24)
            ).toMutableList()

            // The reflection is optional. When it is null, the list ends with the prayer card and
            // its trailing space.
            devotion.reflection?.let { reflection ->
                sectionItems.add(
                    ReflectionCardItem(reflection.text).apply { extras[insetKey] = cardInsetValue }
                )
                sectionItems.add(SpaceItem(24))
            }

            groupieAdapter.update(sectionItems)
        }

        viewModel.devotionLiked.observe(viewLifecycleOwner) { liked ->
            configureLikeMenuItem(liked, viewBinding.toolbar)
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { errorEvent ->
            errorEvent.contentIfNotHandled?.let {
                // The snackbar is shown only when contentIfNotHandled returns a non-null message.
                Snackbar.make(viewBinding.root, it, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    override fun onViewedPost() {
        viewModel.logViewedEvent()
    }

    override fun onFinishedReadingPost() {
        viewModel.markRead()
    }

    override fun onLikePostTapped() {
        viewModel.toggleLikeDevotion()
    }

    override fun onSharePostTapped() {
        // Nothing happens if the devotion has not loaded yet or if the activity does not implement
        // SharingManager.
        viewModel.devotion.value?.apply {
            (lifecycleActivity as? SharingManager)?.share(this)
        }
    }
}
