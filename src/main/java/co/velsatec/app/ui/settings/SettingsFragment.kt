/*
 * Shows the settings screen with a modal transition style set in onCreate. It inflates its view
 * binding without attaching it to the container. The toolbar's navigation button goes through the
 * activity's back handling, so it closes the screen the same way the system back button does.
 */
package co.velsatec.app.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.util.TransitionStyle
import co.velsatec.app.util.configureTransitionStyle
import com.allanor.dailybibleinspirations.databinding.FragmentSettingsBinding

class SettingsFragment : BindableFragment<FragmentSettingsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureTransitionStyle(TransitionStyle.MODAL)
    }

    override fun initializeViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(inflater, container, false)
    }

    override fun bind(viewBinding: FragmentSettingsBinding) {
        super.bind(viewBinding)
        viewBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

}
