/*
 * Views a RoomContent row as a topic whose verse subtopics, devotions and lists are decoded from
 * packed columns by RoomContent helpers, each parsed once on first access.
 */
package co.velsatec.data.content.room.mappers

import co.velsatec.data.content.room.RoomContent

internal data class RoomTopic(private val roomContent: RoomContent) {

    val id: Int by lazy {
        roomContent.id!!
    }

    val shareId: String by lazy {
        roomContent.shortId
    }

    val title: String by lazy {
        roomContent.title!!
    }

    val intro: String by lazy {
        roomContent.text1!!
    }

    val verseSubtopics: List<Pair<Int, String>> by lazy {
        roomContent.getVerseIdSubtopicPairs(roomContent.text2)
    }

    /**
     * Must be ISO yyyy-MM-dd text, because TopicMapper passes it to LocalDate.parse.
     */
    val publishDate: String by lazy {
        roomContent.text3!!
    }

    val devotionIds: List<Int> by lazy {
        roomContent.getContentIds(roomContent.devotionIds)
    }

    val listIds: List<Int> by lazy {
        roomContent.getContentIds(roomContent.listIds)
    }
}
