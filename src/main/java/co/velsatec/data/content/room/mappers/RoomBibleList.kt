/*
 * Wraps a generic RoomContent row and exposes its columns as bible-list fields, each computed
 * lazily on first access.
 */
package co.velsatec.data.content.room.mappers

import co.velsatec.data.content.room.RoomContent

internal data class RoomBibleList(private val roomContent: RoomContent) {

    val id by lazy {
        roomContent.id!!
    }

    val shareId by lazy {
        roomContent.shortId
    }

    val title by lazy {
        roomContent.title!!
    }

    val intro by lazy {
        roomContent.text1!!
    }

    /**
     * The non-null assertions throw when a property is first read, not when the object is built.
     * text2 holds the verse-subtopic pairs and text3 holds the premium flag.
     */
    val verseSubtopics by lazy {
        roomContent.getVerseIdSubtopicPairs(roomContent.text2)
    }

    val premium by lazy {
        roomContent.getBoolean(roomContent.text3)
    }

    val authorId by lazy {
        roomContent.authorId!!
    }
}
