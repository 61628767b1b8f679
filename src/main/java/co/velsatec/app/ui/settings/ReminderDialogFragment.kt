/*
 * Edits a daily reminder in a dialog, using a switch for on or off and a time picker for the hour
 * and minute. The constructor's time sets up the controls, and the switch listener shows or hides
 * the picker. OK reports either the picked LocalTime or null (when the switch is off) through
 * onSaveReminderTime, and Cancel reports nothing.
 */
package co.velsatec.app.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.allanor.dailybibleinspirations.databinding.DialogReminderSettingBinding
import java.time.LocalTime

/**
 * A null initialTime means the reminder is off. The framework re-creates the dialog with no
 * arguments; its switch and picker then restore their own state.
 */
class ReminderDialogFragment(private val initialTime: LocalTime? = null) : DialogFragment() {

    /**
     * The caller sets this after construction; while it is null, pressing OK only closes the
     * dialog.
     */
    var onSaveReminderTime: ((LocalTime?) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val binding = DialogReminderSettingBinding.inflate(layoutInflater)

        initialTime?.let {
            binding.reminderSwitch.isChecked = true
            binding.reminderTimePicker.hour = it.hour
            binding.reminderTimePicker.minute = it.minute
        } ?: run {
            // Set default time and disable the picker if the reminder is off
            binding.reminderTimePicker.hour = 9
            binding.reminderTimePicker.minute = 0
            setTimePickerEnabled(binding, false)
        }

        binding.reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
            setTimePickerEnabled(binding, isChecked)
        }

        builder.setView(binding.root)
            .setPositiveButton("OK") { _, _ ->
                if (binding.reminderSwitch.isChecked) {
                    // TimePicker.hour is always 0 to 23, so a picker showing 2:30 PM gives hour 14
                    // and minute 30, which becomes LocalTime 14:30.
                    val time = LocalTime.of(
                        binding.reminderTimePicker.hour,
                        binding.reminderTimePicker.minute,
                    )
                    onSaveReminderTime?.invoke(time)
                } else {
                    onSaveReminderTime?.invoke(null)
                }
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }

        return builder.create()
    }

    private fun setTimePickerEnabled(binding: DialogReminderSettingBinding, enabled: Boolean) {
        // INVISIBLE rather than GONE keeps the picker's space in the layout, so the dialog keeps
        // its size when the switch is toggled.
        binding.reminderTimePicker.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }
}
