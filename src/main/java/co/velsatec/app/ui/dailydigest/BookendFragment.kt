/*
 * Base class for both bookend pages. It inflates the shared layout and routes the archive and
 * topic buttons to the parent fragment. Subclasses call super.bind first, then fill in their own
 * title, subtitle and action button.
 */
package co.velsatec.app.ui.dailydigest

import android.view.LayoutInflater
import android.view.ViewGroup
import co.velsatec.app.ui.BindableFragment
import com.allanor.dailybibleinspirations.databinding.FragmentBookendBinding

abstract class BookendFragment : BindableFragment<FragmentBookendBinding>() {

    override fun initializeViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBookendBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentBookendBinding.inflate(inflater, container, false)
    }

    override fun bind(viewBinding: FragmentBookendBinding) {
        super.bind(viewBinding)

        // If the parent is not a DigestPageParent, these buttons silently do nothing.
        viewBinding.btnArchive.setOnClickListener {
            (parentFragment as? DigestPageParent)?.presentDigestArchive()
        }
        viewBinding.btnTopic.setOnClickListener {
            (parentFragment as? DigestPageParent)?.presentTopicList()
        }
    }
}
