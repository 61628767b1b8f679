/*
 * Renders one digest as a grid card showing its date, verse title, devotion title and photo.
 * Locked digests show the lock view and dimmed content. Unlocked ones show full opacity and a
 * gradient overlay over the photo.
 */
package co.velsatec.app.ui.digestarchive

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.DigestCardBinding
import com.squareup.picasso.Picasso
import com.xwray.groupie.viewbinding.BindableItem
import java.time.format.DateTimeFormatter

class DigestArchiveSectionItem(val digestInfo: DigestInfo): BindableItem<DigestCardBinding>() {
    override fun bind(viewBinding: DigestCardBinding, position: Int) {
        val digest = digestInfo.digest
        // A digest dated March 5 shows as "Mar 5", with month text from the default locale.
        viewBinding.digestDate.text = digest.date.format(DateTimeFormatter.ofPattern("MMM d"))
        viewBinding.digestTitle.text = digest.verse.title
        // When there is no devotion, the text is set to null, which leaves this line empty.
        viewBinding.devotionTitle.text = digest.devotion?.title

        val views = listOf(viewBinding.digestPhoto, viewBinding.digestTitle, viewBinding.devotionTitle)

        // Both branches set visibility and alpha explicitly, because a recycled card view may last
        // have shown the opposite state.
        if (digestInfo.locked) {
            viewBinding.lockView.visibility = View.VISIBLE

            views.forEach { it.alpha = 0.7f }
        } else {
            viewBinding.lockView.visibility = View.GONE

            views.forEach { it.alpha = 1.0f }

            // The gradient runs from overlayLight at the bottom to transparent at the top. Only
            // unlocked cards have it set here.
            val colors = intArrayOf(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.overlayLight
                ),
                ContextCompat.getColor(
                    viewBinding.root.context, android.R.color.transparent
                )
            )

            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                colors
            )
            viewBinding.bottomGradientOverlay.setImageDrawable(gradientDrawable)
        }

        // The photo loads asynchronously into digestPhoto for every card, whether it is locked or
        // not.
        Picasso.get().load(digest.photoUrl).into(viewBinding.digestPhoto)
    }

    override fun getLayout(): Int = R.layout.digest_card

    override fun initializeViewBinding(view: View) = DigestCardBinding.bind(view)
}
