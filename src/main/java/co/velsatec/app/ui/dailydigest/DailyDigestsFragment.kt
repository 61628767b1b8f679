/*
 * Shows a swipeable pager of daily digest pages with a date label, page indicator, menu button and
 * optional adaptive banner ad, and turns navigation requests from the pages into navigation
 * actions. The pager adapter is rebuilt on every bind, and updatePageLabel stores the selected
 * position in pagerPosition so a recreated view opens on the same page. The banner follows the
 * shared view model's showAds flow: it is created once and kept across view recreation, detached
 * in unbind, reattached in bind, and destroyed when ads turn off or the fragment is destroyed. On
 * resume, a new calendar day refreshes the adapter and scrolls to today's page.
 */
package co.velsatec.app.ui.dailydigest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.ui.main.MainActivity
import co.velsatec.app.ui.main.MainActivityViewModel
import co.velsatec.app.util.getDisplayMetrics
import co.velsatec.domain.analytics.entities.PaywallReferrer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.allanor.dailybibleinspirations.databinding.FragmentDailyDigestsBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DailyDigestsFragment : BindableFragment<FragmentDailyDigestsBinding>(), DigestPageParent {

    companion object {
        /**
         * Number of digest pages passed to the adapter; the adapter's page count may also include
         * the bookend pages.
         */
        private const val DIGEST_COUNT = 7
    }

    private val viewModel by sharedViewModel<MainActivityViewModel>()

    /**
     * Taken when the fragment is created and compared in onResume to detect that the day has
     * changed.
     */
    private var currentDate = LocalDate.now()
    private var adapter: DigestPagerAdapter? = null
    private var pager: ViewPager2? = null
    private var pageLabel: TextView? = null
    /**
     * Survives view destruction, so bind restores the last page instead of jumping back to today.
     */
    private var pagerPosition: Int? = null
    /**
     * Outlives the view: only stopBannerAd and onDestroy release it.
     */
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shared-axis Z transitions play forward when another screen opens and backward when
        // returning here.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
    }

    override fun initializeViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDailyDigestsBinding {
        return FragmentDailyDigestsBinding.inflate(inflater, container, false)
    }

    override fun bind(viewBinding: FragmentDailyDigestsBinding) {
        super.bind(viewBinding)

        val pagerAdapter = DigestPagerAdapter(this, DIGEST_COUNT)
        // The saved position wins; today's page is used only on the first bind.
        val position = pagerPosition ?: pagerAdapter.todayDigestPosition
        viewBinding.viewPager.apply {
            adapter = pagerAdapter

            offscreenPageLimit = 1

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updatePageLabel(position)
                }
            })

            // Jumps without animation; the label is set explicitly below.
            setCurrentItem(position, false)
        }

        viewBinding.indicator.setViewPager(viewBinding.viewPager)

        adapter = pagerAdapter
        pager = viewBinding.viewPager
        pageLabel = viewBinding.pageLabel

        updatePageLabel(position)

        // An ad kept from a previous view was removed from the old container in unbind, so it is
        // attached to the new one here.
        if (viewModel.showAds.value) {
            adView?.let {
                viewBinding.adViewContainer.addView(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showAds
                .onEach { showAds ->
                    if (showAds) {
                        // Does nothing when the ad already exists, so the reattached ad is not
                        // added twice.
                        startBannerAd(viewBinding)
                    } else {
                        stopBannerAd(viewBinding)
                    }
                }.launchIn(this)
        }

        viewBinding.btnMenu.setOnClickListener {
            val mainActivity =
                lifecycleActivity as? MainActivity
            mainActivity?.openDrawer()
        }
    }

    override fun unbind(viewBinding: FragmentDailyDigestsBinding) {
        super.unbind(viewBinding)

        viewBinding.adViewContainer.removeAllViews()

        // Cleared so page-label and scroll calls after the view is gone do nothing; adapter is
        // kept until onDestroy.
        pager = null
        pageLabel = null
    }

    private fun startBannerAd(viewBinding: FragmentDailyDigestsBinding) {
        if (adView == null) {
            val activity = requireActivity()
            val metrics = activity.getDisplayMetrics()
            val density = metrics.density

            // Uses the container width once it has been laid out; before layout it reads 0, so the
            // full screen width is used instead.
            val adWidthPixels = viewBinding.adViewContainer.width
                .takeIf { it != 0 }
                ?.toFloat()
                ?: metrics.widthPixels.toFloat()

            // The adaptive size API takes dp, for example 1080 px at density 2.75 gives 392 dp.
            val adWidth = (adWidthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireContext(),
                adWidth
            )

            adView = AdView(requireContext()).apply {
                this.adSize = adSize
                adUnitId = "ca-app-pub-0000000000000000/0000000000"
                viewBinding.adViewContainer.addView(this)
                loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * Destroying and nulling the ad lets a later showAds value of true build a fresh one.
     */
    private fun stopBannerAd(viewBinding: FragmentDailyDigestsBinding) {
        if (adView != null) {
            adView?.destroy()
            adView = null
            viewBinding.adViewContainer.removeAllViews()
        }
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()

        // Refresh the adapter if the current date has changed.
        val nowDate = LocalDate.now()

        if (currentDate != nowDate) {
            currentDate = nowDate
            adapter?.refresh()
            // Moves to today's page after the adapter has recalculated its dates.
            scrollToTodayDigestPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        adView?.destroy()
        adView = null
        adapter = null
    }

    private fun updatePageLabel(position: Int) {
        val isBookend = position == adapter?.firstBookendPosition
                || position == adapter?.lastBookendPosition

        if (isBookend) {
            pageLabel?.text = ""
        } else {
            // Digest pages sit one slot after the first bookend, so pager position 3 reads
            // dates[2].
            val pagePosition = position - 1
            val date = adapter?.dates?.get(pagePosition)
            // Formats as the full month name followed by the day number.
            val dateString = date?.format(DateTimeFormatter.ofPattern("MMMM d"))
            pageLabel?.text = dateString
        }

        // Remember the position so it can be restored
        // when the view is recreated.
        pagerPosition = position
    }

    //region Navigation

    override fun presentDevotion(id: String) {
        // Each present method navigates from this screen to its destination through the generated
        // directions.
        val action =
            DailyDigestsFragmentDirections.actionDailyDigestsFragmentToDevotionFragment(id)
        findNavController().navigate(action)
    }

    override fun presentDigestArchive() {
        val action =
            DailyDigestsFragmentDirections.actionDailyDigestsFragmentToDigestArchiveFragment()
        findNavController().navigate(action)
    }

    override fun presentPaywall(referrer: PaywallReferrer) {
        val action =
            DailyDigestsFragmentDirections.actionDailyDigestsFragmentToPaywallFragment(referrer)
        findNavController().navigate(action)
    }

    override fun presentTopicList() {
        val action =
            DailyDigestsFragmentDirections.actionDailyDigestsFragmentToTopicListFragment()
        findNavController().navigate(action)
    }

    override fun scrollToTodayDigestPage() {
        pager?.let { pager ->
            val pagerAdapter = pager.adapter as DigestPagerAdapter
            val position = pagerAdapter.todayDigestPosition
            // Scrolls with animation and sets the label right away rather than waiting for the
            // page callback.
            pager.setCurrentItem(position, true)
            updatePageLabel(position)
        }
    }

    //endregion
}
