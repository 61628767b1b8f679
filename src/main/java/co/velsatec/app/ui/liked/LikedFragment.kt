/*
 * Shows the user's liked content as swipeable tabs under a toolbar titled Liked, whose navigation
 * button goes back. bind builds a pager adapter over a list of sections, and the tab mediator
 * labels each tab by reading the same list at that position, so the tab order and the page order
 * both follow that list. Each page is a LikedSectionFragment for one section.
 */
package co.velsatec.app.ui.liked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.util.TransitionStyle
import co.velsatec.app.util.configureTransitionStyle
import com.google.android.material.tabs.TabLayoutMediator
import com.allanor.dailybibleinspirations.databinding.FragmentViewPagerAppBarTabsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LikedFragment : BindableFragment<FragmentViewPagerAppBarTabsBinding>() {

    /**
     * Resolved lazily through Koin and scoped to this fragment.
     */
    val viewModel: LikedViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so it is applied once per fragment instance rather than on every bind.
        configureTransitionStyle(TransitionStyle.MODAL)
    }

    override fun initializeViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentViewPagerAppBarTabsBinding =
        FragmentViewPagerAppBarTabsBinding.inflate(inflater, container, false)

    override fun bind(viewBinding: FragmentViewPagerAppBarTabsBinding) {
        super.bind(viewBinding)

        val pagerAdapter = LikedPagerAdapter(
            this,
            listOf(LikedSection.VERSES, LikedSection.POSTS)
        )

        with(viewBinding) {
            viewPager.adapter = pagerAdapter
            // attach() must come after the adapter is set, because the mediator reads the pager's
            // adapter when it attaches; without attach() the tabs would stay empty.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                when (pagerAdapter.likedSections[position]) {
                    LikedSection.VERSES -> tab.text = "Verses"
                    LikedSection.POSTS -> tab.text = "Posts"
                }
            }.attach()
        }

        with(viewBinding.toolbar) {
            title = "Liked"
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Keeps the section list public so the tab mediator can look up the section for each position;
     * every page index maps to one entry.
     */
    private class LikedPagerAdapter(
        fragment: LikedFragment,
        val likedSections: List<LikedSection>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = likedSections.size
        override fun createFragment(position: Int): Fragment =
            LikedSectionFragment(likedSections[position])
    }
}
