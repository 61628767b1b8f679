/*
 * Shows one archive month as a two-column grid of digest cards. The month's date travels in the
 * argument bundle, which the lazy view model lookup reads to build its parameters. bind sets up
 * the adapter and grid, then observes the view model's digest list. Taps go to the digest screen,
 * or to the paywall when the tapped card is locked.
 */
package co.velsatec.app.ui.digestarchive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.ui.items.GridInsetItemDecoration
import co.velsatec.app.util.dpToPx
import co.velsatec.domain.analytics.entities.PaywallReferrer
import co.velsatec.domain.content.entities.DailyDigest
import com.allanor.dailybibleinspirations.databinding.FragmentRecyclerViewBinding
import com.xwray.groupie.GroupieAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.time.LocalDate

class DigestArchiveSectionFragment() :
    BindableFragment<FragmentRecyclerViewBinding>() {

    /**
     * This is resolved lazily on first use, so the arguments must already hold DATE_KEY by then. A
     * fragment made through the no-argument constructor without a bundle would fail in
     * requireArguments.
     */
    private val viewModel: DigestArchiveSectionViewModel by viewModel {
        parametersOf(requireArguments().get(DATE_KEY) as LocalDate)
    }

    private val groupieAdapter = GroupieAdapter()

    /**
     * The date is kept in arguments rather than in a field, so it survives when the system
     * recreates the fragment through the no-argument constructor.
     */
    constructor(date: LocalDate) : this() {
        arguments = bundleOf(DATE_KEY to date)
    }

    override fun initializeViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerViewBinding {
        return FragmentRecyclerViewBinding.inflate(inflater, container, false)
    }

    override fun bind(viewBinding: FragmentRecyclerViewBinding) {
        super.bind(viewBinding)

        // This matches the two columns of the GridLayoutManager set below.
        groupieAdapter.spanCount = 2
        groupieAdapter.setOnItemClickListener { item, _ ->
            if (item is DigestArchiveSectionItem) {
                if (item.digestInfo.locked) {
                    presentPaywall()
                } else {
                    presentDigest(item.digestInfo.digest)
                }
            }
        }

        viewBinding.recyclerView.apply {
            addItemDecoration(GridInsetItemDecoration(resources.dpToPx(12)))
            layoutManager = GridLayoutManager(context, 2)
            adapter = groupieAdapter
        }

        // Each emission replaces the whole item list, and update diffs it against the current
        // items. Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.digestInfos.observe(viewLifecycleOwner) { digestInfos ->
            groupieAdapter.update(digestInfos.map { digestInfo -> DigestArchiveSectionItem(digestInfo) })
        }
    }

    private fun presentDigest(digest: DailyDigest) {
        findNavController().navigate(
            DigestArchiveFragmentDirections.actionDigestArchiveFragmentToDigestFragment(
                digest.date,
                true
            )
        )
    }

    private fun presentPaywall() {
        // The referrer tells the paywall that it was opened from a locked digest.
        findNavController().navigate(
            DigestArchiveFragmentDirections.actionDigestArchiveFragmentToPaywallFragment(
                PaywallReferrer.LockedDigest
            )
        )
    }

    private companion object {
        const val DATE_KEY = "DATE"
    }
}
