/*
 * Builds a domain BibleList from a wrapped Room row plus an Author and verse pairs that the caller
 * has already resolved.
 */
package co.velsatec.data.content.room.mappers

import co.velsatec.data.util.Mapper
import co.velsatec.domain.content.entities.Author
import co.velsatec.domain.content.entities.BibleList
import co.velsatec.domain.content.entities.Verse

internal class BibleListMapper : Mapper<BibleListMapper.Params, BibleList> {

    data class Params(
        val roomList: RoomBibleList,
        val author: Author,
        val verses: List<Pair<Verse, String>>
    )

    /**
     * The id comes from shareId, and the verses are the caller's pairs rather than the row's own
     * verseSubtopics.
     */
    override fun map(value: Params): BibleList = BibleList(
        id = value.roomList.shareId,
        title = value.roomList.title,
        intro = value.roomList.intro,
        authorName = value.author.name,
        verseSubtopics = value.verses,
        premium = value.roomList.premium
    )
}
