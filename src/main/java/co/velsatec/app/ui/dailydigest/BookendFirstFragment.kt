/*
 * Fills the shared bookend layout for the first page of the digest pager. It sets a fixed title
 * and button text, and its button asks the parent fragment to scroll to today's digest. Its
 * subtitle shows how many days have passed since the first start, and it is rewritten each time
 * the view model's LiveData emits.
 */
package co.velsatec.app.ui.dailydigest

import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.FragmentBookendBinding
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookendFirstFragment : BookendFragment() {

    private val viewModel by viewModel<BookendFirstFragmentViewModel>()

    override fun bind(viewBinding: FragmentBookendBinding) {
        super.bind(viewBinding)

        viewBinding.title.text = getString(R.string.bookend_first_title)
        viewBinding.actionButton.text = getString(R.string.bookend_first_action_text)
        // The safe cast makes the click do nothing when the parent is not a DigestPageParent.
        viewBinding.actionButton.setOnClickListener {
            (parentFragment as? DigestPageParent)?.scrollToTodayDigestPage()
        }

        viewModel.firstStartTime().observe(viewLifecycleOwner) { startTime ->
            viewBinding.subtitle.text =
                getString(R.string.bookend_first_subtitle, startTime.daysLast())
        }
    }

    private fun LocalDateTime.daysLast(): String {
        // Only calendar dates are compared, so the time of day is dropped. A start late one
        // evening, checked just after midnight, gives 1. The same day gives 0.
        val days = ChronoUnit.DAYS.between(toLocalDate(), LocalDate.now())
        return days.toString()
    }
}
