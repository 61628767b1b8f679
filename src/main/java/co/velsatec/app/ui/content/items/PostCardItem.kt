/*
 * Renders a Groupie list card for a devotion or a Bible list, showing a kind label, the title, an
 * author byline and at most one status icon. The secondary constructor unpacks a PostInfo into the
 * four fields. bind picks the text by the runtime type of post and the icon by a fixed priority.
 * The two diff methods let the adapter treat posts with the same id as one row and rebind it only
 * when a flag changes.
 */
package co.velsatec.app.ui.content.items

import android.view.View
import co.velsatec.app.ui.content.PostInfo
import co.velsatec.domain.content.entities.BibleList
import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.entities.Devotion
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.PostCardBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

// A card representing devotions or lists.
class PostCardItem(
    val post: ContentIdentifiable,
    val locked: Boolean,
    private val liked: Boolean,
    private val read: Boolean
) : BindableItem<PostCardBinding>() {

    constructor(info: PostInfo): this(info.post, info.locked, info.liked, info.read)

    override fun getLayout(): Int = R.layout.post_card

    override fun initializeViewBinding(view: View): PostCardBinding = PostCardBinding.bind(view)

    override fun bind(viewBinding: PostCardBinding, position: Int) {
        // Only Devotion and BibleList are handled. Any other post type makes bind throw
        // IllegalArgumentException when the row is shown, not when the item is built.
        val context = viewBinding.root.context

        // Configure overline and text
        when(post) {
            is Devotion -> {
                viewBinding.cardOverline.text = context.getString(R.string.devotion)
                viewBinding.cardTitle.text = post.title
                viewBinding.cardSubtitle.text = "by ${post.authorName}"
            }
            is BibleList -> {
                viewBinding.cardOverline.text = context.getString(R.string.list)
                viewBinding.cardTitle.text = post.title
                viewBinding.cardSubtitle.text = "by ${post.authorName}"
            }
            else -> throw IllegalArgumentException()
        }

        // Configure status icon
        if (locked) {
            // Priority is locked, then liked, then read, so a post that is both liked and read
            // shows only the heart.
            viewBinding.cardStatusIcon.setImageResource(R.drawable.ic_baseline_lock_24)
        } else if (liked) {
            viewBinding.cardStatusIcon.setImageResource(R.drawable.ic_outline_favorite_24)
        } else if (read) {
            viewBinding.cardStatusIcon.setImageResource(R.drawable.ic_baseline_check_24)
        }
        // Visibility is reset on every bind, so a recycled view that had an icon is hidden when no
        // flag is set. The old image is left in place in that case.
        viewBinding.cardStatusIcon.visibility =
            if (locked || liked || read) View.VISIBLE else View.GONE
    }

    /**
     * Identity is the post id alone, so a flag change is handled as an update of the same row
     * rather than a remove and insert.
     */
    override fun isSameAs(other: Item<*>) =
        other is PostCardItem && other.post.id == post.id

    /**
     * A change in liked, read or locked state counts as changed content and triggers a rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is PostCardItem && other.post.id == post.id &&
                other.liked == liked && other.read == read && other.locked == locked
}
