/*
 * Hosts a ViewPager2 of intro pages that IntroViewModel supplies through LiveData, with a page
 * indicator bound to the same pager. Selecting a page logs a viewed event and turns on a
 * back-press callback only past the first page, so Back steps one page back instead of leaving.
 * Child pages advance the pager through IntroPageParent. The toolbar's navigation button and
 * either paywall outcome dismiss the intro by disabling that callback and then triggering the
 * activity's back press. The pager reference is kept only between bind and unbind.
 */
package co.velsatec.app.ui.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.ui.paywall.PaywallParent
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.FragmentIntroBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class IntroFragment : BindableFragment<FragmentIntroBinding>(), IntroPageParent, PaywallParent {

    /**
     * Comes from Koin's viewModel delegate, so the same instance outlives view recreation and the
     * intro is loaded once.
     */
    private val viewModel: IntroViewModel by viewModel()
    /**
     * Hosting with this fragment makes the pages its child fragments, which is how a page reaches
     * this class as parentFragment.
     */
    private val adapter by lazy { IntroPagerAdapter(this) }
    /**
     * Null whenever no view is bound, so scroll calls made after unbind do nothing.
     */
    private var viewPager: ViewPager2? = null

    /**
     * Starts disabled so Back on the first page falls through to normal navigation.
     */
    private val backPressedHandler: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                viewPager?.let {
                    scrollToPrevious()
                }
            }
        }

    override fun initializeViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentIntroBinding.inflate(inflater, container, false)

    override fun bind(viewBinding: FragmentIntroBinding) {
        super.bind(viewBinding)

        viewBinding.viewPager.adapter = adapter
        viewBinding.indicator.tintIndicator(
            viewBinding.root.context.getColor(R.color.textPrimary),
        )
        viewBinding.indicator.setViewPager(viewBinding.viewPager)
        viewBinding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // For example, landing on position 1 enables it and Back returns to position
                    // 0; at position 0 it is disabled again.
                    backPressedHandler.isEnabled = position > 0
                    // Fires for every selection, including the first one; the view model ignores
                    // positions for which it has no data.
                    viewModel.logViewedEvent(position)
                }
            }
        )
        viewPager = viewBinding.viewPager

        viewBinding.toolbar.setNavigationOnClickListener {
            dismissIntro()
        }

        // Registered against the view lifecycle so the callback is removed with the view and not
        // added twice on rebind.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedHandler
        )

        // Each emission replaces the whole page list, and the indicator is told directly so its
        // dot count follows the new item count.
        viewModel.intro.observe(viewLifecycleOwner) {
            adapter.updateList(it)
            viewBinding.indicator.adapterDataObserver.onChanged()
        }
    }

    override fun scrollToNext() {
        viewPager?.apply {
            val currentItem = currentItem
            // For example, with 3 items at index 2 the test is 3 > 3, so the last page stays put.
            if (this@IntroFragment.adapter.itemCount > currentItem + 1) {
                setCurrentItem(currentItem + 1, true)
            }
        }
    }

    private fun scrollToPrevious() {
        viewPager?.apply {
            val currentItem = currentItem
            if (currentItem > 0) {
                setCurrentItem(currentItem - 1, true)
            }
        }
    }

    override fun unbind(viewBinding: FragmentIntroBinding) {
        super.unbind(viewBinding)
        viewPager = null
    }

    private fun dismissIntro() {
        // Disabled first so the back press below is not turned into a page scroll and goes on to
        // the next handler.
        backPressedHandler.isEnabled = false
        lifecycleActivity?.onBackPressed()
    }

    override fun onPaywallSubscribed() {
        dismissIntro()
    }

    override fun onPaywallRejected() {
        dismissIntro()
    }
}
