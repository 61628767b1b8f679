/*
 * Wraps a generic RoomContent row and lazily maps its columns onto devotion fields: text1 is the
 * body, text2 the prayer, and text3 and text4 are flags.
 */
package co.velsatec.data.content.room.mappers

import co.velsatec.data.content.room.RoomContent

internal class RoomDevotion(private val roomContent: RoomContent) {

    val id by lazy {
        roomContent.id!!
    }

    val shareId by lazy {
        roomContent.shortId
    }

    val title by lazy {
        roomContent.title!!
    }

    val text by lazy {
        roomContent.text1!!
    }

    val prayer by lazy {
        roomContent.text2!!
    }

    val substantialEdits by lazy {
        roomContent.getBoolean(roomContent.text3)
    }

    val premium by lazy {
        roomContent.getBoolean(roomContent.text4)
    }

    /**
     * Uses only the first of the parsed verse ids. first() throws NoSuchElementException if none
     * are parsed.
     */
    val verseId by lazy {
        roomContent.getContentIds(roomContent.verseIds).first()
    }

    val authorId by lazy {
        roomContent.authorId!!
    }

    val reflectionId by lazy {
        roomContent.reflectionId
    }
}
