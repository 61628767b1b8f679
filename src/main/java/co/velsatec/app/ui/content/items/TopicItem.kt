/*
 * Shows a topic card whose overline and subtitle appear only for the NEW_TOPIC kind, while
 * IN_TOPIC_LIST shows the title alone. Identity is the topic id and content is full Topic
 * equality, so an edited topic with the same id is rebound in place.
 */
package co.velsatec.app.ui.content.items

import android.view.View
import co.velsatec.domain.content.entities.Topic
import com.allanor.dailybibleinspirations.R
import com.allanor.dailybibleinspirations.databinding.TopicCardBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class TopicItem(
    val topic: Topic,
    val kind: Kind
) : BindableItem<TopicCardBinding>() {

    enum class Kind {
        NEW_TOPIC, IN_TOPIC_LIST
    }

    override fun initializeViewBinding(view: View): TopicCardBinding = TopicCardBinding.bind(view)

    override fun getLayout(): Int = R.layout.topic_card

    /**
     * Always one span, so in a grid each topic takes a single column whatever spanCount is.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = 1

    override fun bind(viewBinding: TopicCardBinding, position: Int) {
        viewBinding.topicTitle.text = topic.title

        // Both branches set visibility explicitly, so a view recycled from the other kind is
        // reset.
        when(kind) {
            Kind.NEW_TOPIC -> {
                viewBinding.topicOverline.visibility = View.VISIBLE
                viewBinding.topicSubtitle.visibility = View.VISIBLE
            }
            Kind.IN_TOPIC_LIST -> {
                viewBinding.topicOverline.visibility = View.GONE
                viewBinding.topicSubtitle.visibility = View.GONE
            }
        }
    }

    override fun isSameAs(other: Item<*>) =
        other is TopicItem && other.topic.id == topic.id

    override fun hasSameContentAs(other: Item<*>) =
        other is TopicItem && other.topic == topic
}
