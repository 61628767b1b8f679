/*
 * Shows the header of a single post: a kind label taken from a string resource, the title, and an
 * author line formatted through R.string.author_title. Identity rests on the kind resource only,
 * so swapping in another post of the same kind is diffed as a content change of one row.
 */
package co.velsatec.app.ui.content.items

import android.view.View
import androidx.annotation.StringRes
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.ItemPostHeaderBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class PostHeaderItem(
    private val title: String,
    private val authorName: String,
    @StringRes private val kindResource: Int
) : BindableItem<ItemPostHeaderBinding>() {
    override fun getLayout(): Int = R.layout.item_post_header

    override fun initializeViewBinding(view: View): ItemPostHeaderBinding =
        ItemPostHeaderBinding.bind(view)

    override fun bind(viewBinding: ItemPostHeaderBinding, position: Int) {
        val context = viewBinding.root.context
        viewBinding.postOverline.text = context.getString(kindResource)
        viewBinding.postTitle.text = title
        viewBinding.postSubtitle.text = context.getString(R.string.author_title, authorName)
    }

    /**
     * Two headers with the same kindResource count as the same item even when their titles and
     * authors differ.
     */
    override fun isSameAs(other: Item<*>) =
        other is PostHeaderItem && other.kindResource == kindResource

    override fun hasSameContentAs(other: Item<*>) =
        other is PostHeaderItem &&
                other.title == title &&
                other.authorName == authorName &&
                other.kindResource == kindResource
}
