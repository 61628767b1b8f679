/*
 * Renders a Markdown string into a text view with Markwon and adds a private plugin that restyles
 * bold and italic runs and routes link taps to an optional callback. On each bind the base text
 * appearance is set, then a Markwon instance is built with the plugin and writes the parsed text
 * into the view. The plugin's configuration and span factories read the same constructor values as
 * the item, so changing those values changes both the equality checks and the rendering.
 */
package co.velsatec.app.ui.items

import android.content.Context
import android.text.style.TextAppearanceSpan
import android.view.View

import androidx.annotation.StyleRes

import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.ItemMarkdownBodyBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory

import org.commonmark.node.Emphasis
import org.commonmark.node.Link
import org.commonmark.node.StrongEmphasis

/**
 * Displays a Markdown text. A plugin is passed with the following customizations:
 *
 * 1. Bold text is rendered using the passed in `textAppearanceBold` style resource
 * 2. Italic text is rendered using the passed in `textAppearanceItalic` style resource
 * 3. Links are disabled unless a callback is passed in
 */
class MarkdownBodyItem(
    private val markdownText: String,
    private val onLinkTapped: ((String) -> Unit)? = null,
    @StyleRes private val textAppearance: Int = R.style.TextAppearance_Inspirations_PostBody,
    @StyleRes private val textAppearanceBold: Int? = R.style.TextAppearance_Inspirations_PostBody_Bold,
    @StyleRes private val textAppearanceItalic: Int? = R.style.TextAppearance_Inspirations_PostBody_Italic

) : BindableItem<ItemMarkdownBodyBinding>() {

    /**
     * The Markwon instance is built anew on every bind rather than kept on the item.
     */
    override fun bind(viewBinding: ItemMarkdownBodyBinding, position: Int) {
        val context = viewBinding.root.context

        // Setting the base appearance first lets the bold and italic spans override only what
        // their own styles define.
        viewBinding.body.setTextAppearance(textAppearance)
        // Empty input clears the view instead of parsing, so a reused view does not keep its old
        // text.
        if (markdownText.isEmpty()) {
            viewBinding.body.text = null
        } else {
            val markwon = Markwon.builder(context)
                .usePlugin(CustomizationsPlugin(
                    context = context,
                    onLinkTapped = onLinkTapped,
                    textAppearanceBold = textAppearanceBold,
                    textAppearanceItalic = textAppearanceItalic
                ))
                .build()
            markwon.setMarkdown(viewBinding.body, markdownText)
        }
    }

    override fun initializeViewBinding(view: View): ItemMarkdownBodyBinding {
        return ItemMarkdownBodyBinding.bind(view)
    }

    /**
     * Any two Markdown items count as the same item, so a change in text or style is treated as an
     * update in place rather than as a remove and insert.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is MarkdownBodyItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is MarkdownBodyItem &&
                other.markdownText == this.markdownText &&
                other.textAppearance == this.textAppearance &&
                other.textAppearanceBold == this.textAppearanceBold &&
                other.textAppearanceItalic == this.textAppearanceItalic
    }

    override fun getLayout(): Int = R.layout.item_markdown_body

    /**
     * Both style parameters default to null here, so a plugin built without them keeps Markwon's
     * own bold and italic spans.
     */
    private class CustomizationsPlugin(
        private val context: Context,
        private val onLinkTapped: ((String) -> Unit)? = null,
        @StyleRes private val textAppearanceBold: Int? = null,
        @StyleRes private val textAppearanceItalic: Int? = null,
    ) : AbstractMarkwonPlugin() {
        override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
            super.configureConfiguration(builder)
            // Markwon calls this resolver when a link is tapped, and with no callback the tap does
            // nothing.
            builder.linkResolver { _, link ->
                onLinkTapped?.invoke(link)
            }
        }

        override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
            // A null style skips the override, so the item passes null to keep Markwon's default
            // bold rendering.
            if (textAppearanceBold !== null) {
                builder.setFactory(
                    StrongEmphasis::class.java
                ) { _, _ ->
                    TextAppearanceSpan(context, textAppearanceBold)
                }
            }

            if (textAppearanceItalic !== null) {
                builder.setFactory(
                    Emphasis::class.java
                ) { _, _ ->
                    TextAppearanceSpan(context, textAppearanceItalic)
                }
            }

            // Do not allow link clicks if no handler is provided
            if (onLinkTapped === null) {
                // A factory that returns null creates no span for links, so the link is shown as
                // plain, untappable text.
                builder.setFactory(
                    Link::class.java
                ) { _, _ -> null }
            }
        }
    }
}
