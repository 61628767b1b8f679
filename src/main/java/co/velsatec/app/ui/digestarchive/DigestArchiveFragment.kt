/*
 * Shows the digest archive as swipeable pages, with one tab per page, a modal transition style and
 * a toolbar whose back arrow goes back. DigestArchivePagerAdapter supplies the pages from a fixed
 * date, and its dates list also labels each tab.
 */
package co.velsatec.app.ui.digestarchive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.util.TransitionStyle
import co.velsatec.app.util.configureTransitionStyle
import com.google.android.material.tabs.TabLayoutMediator
import com.allanor.dailybibleinspirations.databinding.FragmentViewPagerAppBarTabsBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DigestArchiveFragment: BindableFragment<FragmentViewPagerAppBarTabsBinding>() {
  companion object {
    private val LAST_DATE = LocalDate.of(2020, 1, 1)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    configureTransitionStyle(
        TransitionStyle.MODAL
    )
  }

  override fun initializeViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
      FragmentViewPagerAppBarTabsBinding.inflate(inflater, container, false)

  override fun bind(viewBinding: FragmentViewPagerAppBarTabsBinding) {
    super.bind(viewBinding)

    val pagerAdapter = DigestArchivePagerAdapter(this, LAST_DATE)

    viewBinding.viewPager.adapter = pagerAdapter

    TabLayoutMediator(
        viewBinding.tabLayout,
        viewBinding.viewPager,
        TabLayoutMediator.TabConfigurationStrategy { tab, position ->
          val date = pagerAdapter.dates[position]
          tab.text = date.format(DateTimeFormatter.ofPattern("MMM y"))
        }
    ).attach()

    viewBinding.toolbar.title = "Daily Archive"

    viewBinding.toolbar.setNavigationOnClickListener {
      requireActivity().onBackPressed()
    }
  }
}
