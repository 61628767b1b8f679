/*
 * Turns a RoomDevotion wrapper into a domain Devotion, together with a verse, an author and an
 * optional reflection that the caller has already resolved. Most fields are copied as they are.
 */
package co.velsatec.data.content.room.mappers

import co.velsatec.data.util.Mapper
import co.velsatec.domain.content.entities.Author
import co.velsatec.domain.content.entities.Devotion
import co.velsatec.domain.content.entities.Reflection
import co.velsatec.domain.content.entities.Verse

internal class DevotionMapper : Mapper<DevotionMapper.Params, Devotion> {

    data class Params(
        val roomDevotion: RoomDevotion,
        val verse: Verse,
        val reflection: Reflection?,
        val author: Author
    )

    /**
     * The id is the row's shareId. When substantialEdits is true, a fixed co-credit is appended to
     * the author name, so name X becomes "X and " followed by that credit. Otherwise the name is
     * copied unchanged.
     */
    override fun map(value: Params): Devotion = Devotion(
        id = value.roomDevotion.shareId,
        verse = value.verse,
        title = value.roomDevotion.title,
        text = value.roomDevotion.text,
        prayer = value.roomDevotion.prayer,
        authorName = if (value.roomDevotion.substantialEdits) {
            "${value.author.name} and Morningleaf"
        } else {
            value.author.name
        },
        reflection = value.reflection,
        premium = value.roomDevotion.premium
    )
}
