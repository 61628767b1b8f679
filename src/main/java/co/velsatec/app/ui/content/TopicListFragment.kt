/*
 * Shows topics in a two-column grid split into two sections: topics dated within the last five
 * days under a "New!" header, then all the others. After bind, the fragment observes the view
 * model's topics and rebuilds both sections on every emission. It also observes the view model's
 * error event and shows it in a Snackbar. Tapping a TopicItem navigates to the topic screen
 * through TopicListFragmentDirections, passing the topic's id.
 */
package co.velsatec.app.ui.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.R
import androidx.recyclerview.widget.GridLayoutManager
import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.ui.content.items.TopicItem
import co.velsatec.app.ui.items.GridInsetItemDecoration
import co.velsatec.app.ui.items.SpaceItem
import co.velsatec.app.ui.items.TextViewItem
import co.velsatec.app.util.TransitionStyle
import co.velsatec.app.util.configureTransitionStyle
import co.velsatec.app.util.dpToPx
import co.velsatec.domain.content.entities.Topic
import com.google.android.material.snackbar.Snackbar
import com.allanor.dailybibleinspirations.databinding.FragmentRecyclerViewAppBarBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import java.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel

class TopicListFragment : BindableFragment<FragmentRecyclerViewAppBarBinding>() {

    private val viewModel by viewModel<TopicListViewModel>()

    /**
     * Both sections are fields, so each emission refills them with update rather than replacing
     * them. The new-topics section is added to the adapter first, so it sits above the rest.
     */
    private val newTopicsSection = Section()
    private val topicsSection = Section()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configureTransitionStyle(TransitionStyle.MODAL)
    }

    override fun initializeViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerViewAppBarBinding {
        return FragmentRecyclerViewAppBarBinding.inflate(inflater, container, false)
    }

    override fun bind(viewBinding: FragmentRecyclerViewAppBarBinding) {
        super.bind(viewBinding)

        val adapter = GroupieAdapter().apply {
            add(newTopicsSection)
            add(topicsSection)

            // The column count is stored on the adapter so the GridLayoutManager below can read
            // it. The adapter's spanSizeLookup then lets each item choose how many of the two
            // columns it fills.
            spanCount = 2
            setOnItemClickListener { item, _ ->
                if (item is TopicItem) {
                    onTopicClicked(item.topic)
                }
            }
        }

        viewBinding.recyclerView.apply {
            addItemDecoration(GridInsetItemDecoration(resources.dpToPx(12), "inset", "topic"))

            layoutManager = GridLayoutManager(context, adapter.spanCount).apply {
                spanSizeLookup = adapter.spanSizeLookup
            }

            this.adapter = adapter
        }

        viewBinding.toolbar.title = "Topics"

        viewBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        viewModel.topics.observe(viewLifecycleOwner) { topics ->
            val today = LocalDate.now()
            // A topic is new when its date is strictly after today minus five days. On the 10th
            // the cutoff is the 5th, so topics dated the 6th through the 10th are new and one
            // dated the 5th is not.
            val newTopics = topics.filter { it.publishDate.isAfter(today.minusDays(5)) }
            // Subtracting the set removes every topic that is new, so no topic appears in both
            // sections.
            val topicsWithoutNew = topics - newTopics.toSet()

            // The header is set only when at least one topic is new; otherwise it is removed so an
            // empty section shows no label.
            if (newTopics.isNotEmpty()) {
                newTopicsSection.setHeader(Section(
                    listOf(TextViewItem("New!", textStyle = R.attr.textAppearanceBody2), SpaceItem(8))
                ))
                newTopicsSection.setFooter(SpaceItem(24))
            } else {
                newTopicsSection.removeHeader()
            }

            newTopicsSection.update(
                newTopics.map { topic ->
                    TopicItem(topic, TopicItem.Kind.IN_TOPIC_LIST).apply {
                        // Tags each item with the same key and value that were given to the
                        // GridInsetItemDecoration above.
                        extras["inset"] = "topic"
                    }
                }
            )

            topicsSection.update(
                topicsWithoutNew.map { topic ->
                    TopicItem(topic, TopicItem.Kind.IN_TOPIC_LIST).apply {
                        extras["inset"] = "topic"
                    }
                }
            )
        }

        // Shows a long Snackbar only when contentIfNotHandled returns a message; a null result
        // shows nothing.
        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { message ->
                Snackbar.make(viewBinding.root, message, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Only the topic id is passed, and the destination reads it from the bundle.
     */
    private fun onTopicClicked(topic: Topic) {
        findNavController().navigate(TopicListFragmentDirections.actionTopicListFragmentToTopicFragment(topic.id))
    }

}
