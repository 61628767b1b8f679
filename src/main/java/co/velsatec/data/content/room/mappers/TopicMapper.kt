/*
 * Builds a domain Topic from a RoomTopic plus the devotions, Bible lists and verses the caller has
 * already loaded; no lookups happen here.
 */
package co.velsatec.data.content.room.mappers

import co.velsatec.data.util.Mapper
import co.velsatec.domain.content.entities.BibleList
import co.velsatec.domain.content.entities.Devotion
import co.velsatec.domain.content.entities.Topic
import co.velsatec.domain.content.entities.Verse
import java.time.LocalDate

internal class TopicMapper: Mapper<TopicMapper.Params, Topic> {
    /**
     * Reading publishDate forces the lazy column; LocalDate.parse throws DateTimeParseException on
     * non-ISO text.
     */
    override fun map(value: Params): Topic {
        return Topic(
            value.roomTopic.shareId,
            value.roomTopic.title,
            value.roomTopic.intro,
            LocalDate.parse(value.roomTopic.publishDate),
            value.devotions,
            value.bibleLists,
            value.verses,
        )
    }

    /**
     * The lists pass to Topic unchanged, keeping the caller's order.
     */
    data class Params(
        val roomTopic: RoomTopic,
        val verses: List<Pair<Verse, String>>,
        val devotions: List<Devotion>,
        val bibleLists: List<BibleList>,
    )

}
