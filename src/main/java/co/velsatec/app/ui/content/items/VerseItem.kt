/*
 * Shows one Bible verse row: text masked when locked, an optional subtopic, a parent-content link,
 * like and share buttons, and a background separator. The observer is held through a
 * WeakReference, so the item does not keep it alive, and whether one was given alone decides if
 * actions show. bind sets every view's visibility and listeners on each call, so recycled rows
 * carry nothing over. Click handlers pass this item's VerseInfo back to the observer and do
 * nothing once it has been collected.
 */
package co.velsatec.app.ui.content.items

import android.view.View
import co.velsatec.app.ui.content.VerseInfo
import co.velsatec.app.ui.views.configureLikeButton
import co.velsatec.domain.content.entities.BibleList
import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.entities.ContentKind
import co.velsatec.domain.content.entities.Topic
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.ItemVerseBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import java.lang.ref.WeakReference

// A verse with like, share and parent content actions.
class VerseItem(
    val verseInfo: VerseInfo,
    actionObserver: ActionObserver? = null,
    private val separatorStyle: SeparatorStyle = SeparatorStyle.NONE
) : BindableItem<ItemVerseBinding>() {

    enum class SeparatorStyle {
        TOP, TOP_AND_BOTTOM, NONE
    }

    interface ActionObserver {
        fun onVerseLike(verseInfo: VerseInfo)
        fun onVerseShare(verseInfo: VerseInfo)
        fun onVerseParentContentClick(parentContent: ContentIdentifiable, verseInfo: VerseInfo)
    }

    private val _actionObserver: WeakReference<ActionObserver>? =
        actionObserver?.let { WeakReference(it) }
    /**
     * Fixed at construction, so if the weak reference is later cleared the buttons still show and
     * clicks go nowhere.
     */
    private val showActions = actionObserver != null

    // Replaces every non-whitespace character with a dash
    private fun maskText(s: String): String {
        // Whitespace is kept, so "John 3:16" becomes "---- ----" and the masked text keeps its
        // word lengths.
        return Regex("\\S").replace(s, "-")
    }

    override fun bind(viewBinding: ItemVerseBinding, position: Int) {
        // If verse is locked, use masked text
        if (verseInfo.locked) {
            viewBinding.verseTitle.text = maskText(verseInfo.verse.title)
            viewBinding.verseText.text = maskText((verseInfo.verse.text))
            viewBinding.verseLockedIcon.visibility = View.VISIBLE
        } else {
            viewBinding.verseTitle.text = verseInfo.verse.title
            viewBinding.verseText.text = verseInfo.verse.text
            viewBinding.verseLockedIcon.visibility = View.GONE
        }

        // Configure subtopic text, if applicable
        if (verseInfo.subtopic.isNullOrEmpty()) {
            viewBinding.verseSubtopic.visibility = View.GONE
        } else {
            viewBinding.verseSubtopic.text = verseInfo.subtopic
            viewBinding.verseSubtopic.visibility = View.VISIBLE
        }

        // Add parent content text, if applicable
        val parentText: String? = when(verseInfo.parentContent?.kind) {
            // The cast follows the kind: TOPIC is taken as a Topic and LIST as a BibleList, and a
            // mismatch throws ClassCastException. A null parent or any other kind leaves the link
            // hidden.
            ContentKind.DIGEST -> "from Daily Inspiration"
            ContentKind.TOPIC -> "from ${(verseInfo.parentContent as Topic).title} topic"
            ContentKind.LIST -> "from ${(verseInfo.parentContent as BibleList).title} list"
            else -> null
        }
        if (parentText != null) {
            viewBinding.btnParentContent.text = parentText
            viewBinding.btnParentContent.visibility = View.VISIBLE
        } else {
            viewBinding.btnParentContent.visibility = View.GONE
        }

        // Configure like button, if applicable
        if (verseInfo.locked || !showActions) {
            // Locked verses hide the actions even when an observer is present, and noButtonMargin
            // takes up the space of the missing buttons.
            viewBinding.btnLike.visibility = View.GONE
            viewBinding.btnShare.visibility = View.GONE
            viewBinding.noButtonMargin.visibility = View.VISIBLE
            // A recycled row drops the parent link of the verse it showed before.
            viewBinding.btnParentContent.setOnClickListener(null)
        } else {
            viewBinding.btnLike.configureLikeButton(verseInfo.liked)

            viewBinding.btnLike.setOnClickListener(this::onLikeClick)
            // The parent link is clickable only in this branch. onParentContentClick also ignores
            // clicks when parentContent is null.
            viewBinding.btnParentContent.setOnClickListener(this::onParentContentClick)
            viewBinding.btnShare.setOnClickListener(this::onShareClick)

            viewBinding.btnLike.visibility = View.VISIBLE
            viewBinding.btnShare.visibility = View.VISIBLE
            viewBinding.noButtonMargin.visibility = View.GONE
        }

        // Add separators if applicable
        val context = viewBinding.root.context
        // Assigned on every bind, including null for NONE, so a recycled row loses any separator
        // it had before.
        viewBinding.root.background =
            when(separatorStyle) {
                SeparatorStyle.NONE -> null
                SeparatorStyle.TOP -> context.getDrawable(R.drawable.border_top)
                SeparatorStyle.TOP_AND_BOTTOM -> context.getDrawable(R.drawable.border_top_bottom)
            }
    }

    override fun getLayout(): Int = R.layout.item_verse

    override fun initializeViewBinding(view: View): ItemVerseBinding = ItemVerseBinding.bind(view)

    /**
     * Identity combines verse id, subtopic and separator style. The same verse can therefore
     * appear as separate rows under different subtopics, and a style change yields a new item
     * instead of a rebind.
     */
    override fun isSameAs(other: Item<*>) =
        other is VerseItem && other.verseInfo.verse.id == verseInfo.verse.id &&
                other.verseInfo.subtopic == verseInfo.subtopic &&
                other.separatorStyle == separatorStyle

    /**
     * Content compares the whole VerseInfo with ==, so how VerseInfo defines equals decides when
     * the row rebinds.
     */
    override fun hasSameContentAs(other: Item<*>) =
        other is VerseItem && other.verseInfo == verseInfo

    private fun onLikeClick(view: View) {
        // get() returns null once the observer has been collected, and the click is then dropped.
        _actionObserver?.get()?.onVerseLike(verseInfo)
    }

    private fun onParentContentClick(view: View) {
        verseInfo.parentContent?.let { parent ->
            _actionObserver?.get()?.onVerseParentContentClick(parent, verseInfo)
        }
    }

    private fun onShareClick(view: View) {
        _actionObserver?.get()?.onVerseShare(verseInfo)
    }
}
