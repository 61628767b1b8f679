/*
 * Shows a single post as a recycler list under a toolbar with like and share actions. Subclasses
 * supply the adapter and four callbacks. bind connects the list to that adapter and the toolbar
 * menu to the like and share callbacks. It also adds a scroll listener that fires the
 * finished-reading callback at most once per fragment instance. onResume fires the viewed callback
 * on every resume, and configureLikeMenuItem lets subclasses update the like icon after bind has
 * inflated the menu.
 */
package co.velsatec.app.ui.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.ui.items.SpaceItem
import co.velsatec.app.ui.views.configureLikeItem
import co.velsatec.app.util.TransitionStyle
import co.velsatec.app.util.configureTransitionStyle

import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.FragmentRecyclerViewAppBarBinding
import com.xwray.groupie.GroupieAdapter

abstract class PostBaseFragment: BindableFragment<FragmentRecyclerViewAppBarBinding>() {

    /**
     * End marker whose adapter position the scroll listener compares with the last visible row.
     */
    protected val finishedReadingItem: SpaceItem = SpaceItem(1)

    /**
     * Held on the fragment rather than the view, so when the view is re-created and bind runs
     * again, the post is not reported as finished a second time.
     */
    private var finishedReadingOnce: Boolean = false

    protected abstract val groupieAdapter: GroupieAdapter

    protected abstract fun onViewedPost()

    protected abstract fun onLikePostTapped()

    protected abstract fun onSharePostTapped()

    protected abstract fun onFinishedReadingPost()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureTransitionStyle(TransitionStyle.PUSHPOP)
    }

    override fun initializeViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRecyclerViewAppBarBinding {
        return FragmentRecyclerViewAppBarBinding.inflate(inflater, container, false)
    }

    override fun bind(viewBinding: FragmentRecyclerViewAppBarBinding) {
        super.bind(viewBinding)

        val recyclerView = viewBinding.recyclerView
        // Reports the post as read once, when scrolling stops with the end marker item visible.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!finishedReadingOnce && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast assumes the recycler uses a LinearLayoutManager; any other layout
                    // manager makes it throw.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    // For example, with the marker at position 7 and rows 3 to 9 visible, 7 <= 9,
                    // so the post counts as read.
                    if (groupieAdapter.getAdapterPosition(finishedReadingItem) <= lastVisiblePosition) {
                        onFinishedReadingPost()
                        finishedReadingOnce = true
                    }
                }
            }
        })
        recyclerView.adapter = groupieAdapter

        val toolbar = viewBinding.toolbar
        toolbar.inflateMenu(R.menu.toolbar_post)
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.like -> {
                    onLikePostTapped()
                    true
                }
                R.id.share -> {
                    onSharePostTapped()
                    true
                }
                else -> false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reports another view.
        onViewedPost()
    }

    protected fun configureLikeMenuItem(liked: Boolean, toolbar: Toolbar) {
        // Call only after bind has inflated R.menu.toolbar_post into this toolbar, because the
        // like item is looked up in that menu.
        val item = toolbar.menu.findItem(R.id.like)
        item.configureLikeItem(liked)
    }
}
