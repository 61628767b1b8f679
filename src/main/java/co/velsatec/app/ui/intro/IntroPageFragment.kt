/*
 * Shows one intro item taken from the fragment's arguments. The title is always set, while the
 * detail text, image and buttons appear only when the item provides them. The primary button asks
 * the parent fragment to move to the next page. The item is stored in a bundle by the secondary
 * constructor, so the system can rebuild the page through the no-argument constructor.
 */
package co.velsatec.app.ui.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.util.getDrawableByName
import co.velsatec.domain.appexperience.entities.IntroData
import com.allanor.dailybibleinspirations.databinding.FragmentIntroPageBinding

class IntroPageFragment() : BindableFragment<FragmentIntroPageBinding>() {

	/**
	 * Read lazily from the arguments, so it needs an IntroData.IntroItem stored under CONTENT_ID;
	 * requireArguments throws if the fragment has no arguments.
	 */
	private val introItem: IntroData.IntroItem by lazy {
		requireArguments().get(CONTENT_ID) as IntroData.IntroItem
	}

	override fun initializeViewBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	) = FragmentIntroPageBinding.inflate(inflater, container, false)

	override fun bind(viewBinding: FragmentIntroPageBinding) {
		super.bind(viewBinding)

		viewBinding.title.text = introItem.title

		if (introItem.detailText != null) {
			viewBinding.detailText.visibility = View.VISIBLE
			viewBinding.detailText.text = introItem.detailText
		} else {
			viewBinding.detailText.visibility = View.GONE
		}

		if (introItem.image != null) {
			viewBinding.image.visibility = View.VISIBLE

			// The image field holds a drawable name, which getDrawableByName resolves against the
			// view's context.
			viewBinding.image.setImageDrawable(
				viewBinding.root.context.getDrawableByName(
					introItem.image!!,
				)
			)
		} else {
			viewBinding.image.visibility = View.GONE
		}

		if (introItem.primaryButton != null) {
			viewBinding.primaryButton.visibility = View.VISIBLE
			viewBinding.primaryButton.text = introItem.primaryButton
			// The safe cast means a click does nothing when the parent is not an IntroPageParent.
			viewBinding.primaryButton.setOnClickListener {
				(parentFragment as? IntroPageParent)?.scrollToNext()
			}
		} else {
			viewBinding.primaryButton.visibility = View.GONE
		}

		if (introItem.secondaryButton != null) {
			viewBinding.secondaryButton.visibility = View.VISIBLE
			viewBinding.secondaryButton.text = introItem.secondaryButton
		} else {
			// INVISIBLE, unlike the GONE used for the other views, keeps the button's space in the
			// layout.
			viewBinding.secondaryButton.visibility = View.INVISIBLE
		}
	}

	/**
	 * Putting the item in arguments rather than a field lets it survive fragment recreation.
	 */
	constructor(item: IntroData.IntroItem): this() {
		arguments = bundleOf(CONTENT_ID to item)
	}

	companion object {
		private const val CONTENT_ID = "CONTENT_ID"
	}
}
