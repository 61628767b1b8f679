/*
 * Fills the bookend layout for the last page of the pager. The action button's text reflects the
 * stored reminder time, and tapping it opens a reminder dialog seeded with that time. Saving in
 * the dialog goes through the view model, which updates the LiveData and so the button text. Each
 * resume reloads the stored time.
 */
package co.velsatec.app.ui.dailydigest

import co.velsatec.app.ui.settings.ReminderDialogFragment
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.FragmentBookendBinding
import java.time.format.DateTimeFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookendLastFragment : BookendFragment() {

    private val viewModel by viewModel<BookendLastFragmentViewModel>()

    override fun bind(viewBinding: FragmentBookendBinding) {
        super.bind(viewBinding)

        viewBinding.title.text = getString(R.string.bookend_last_title)
        viewBinding.subtitle.text = getString(R.string.bookend_last_subtitle)
        viewBinding.actionButton.setOnClickListener {
            showReminderDialog()
        }

        viewModel.reminderTime.observe(viewLifecycleOwner) { reminderTime ->
            if (reminderTime != null) {
                val formattedTime =
                    reminderTime.format(DateTimeFormatter.ofPattern("h:mm a"))
                viewBinding.actionButton.text =
                    getString(R.string.bookend_last_action_text1, formattedTime)
            } else {
                viewBinding.actionButton.text = getString(R.string.bookend_last_action_text2)
            }
        }
    }

    override fun onResume() {
        // Reloads the stored time on every resume, so the button matches a reminder changed while
        // this page was not showing.
        viewModel.refreshReminderTime()
        super.onResume()
    }

    private fun showReminderDialog() {
        // This may be null, and the dialog then starts with no reminder.
        val currentReminderTime = viewModel.reminderTime.value
        val dialog = ReminderDialogFragment(currentReminderTime)
        dialog.onSaveReminderTime = { newReminderTime ->
            viewModel.commitReminder(newReminderTime)
        }
        // The tag names this dialog within the parent fragment manager.
        dialog.show(parentFragmentManager, "REMINDER_DIALOG_FRAGMENT")
    }
}
