/*
 * Views a RoomContent row as a verse, with titles in three languages and four translation texts,
 * each cached after first read.
 */
package co.velsatec.data.content.room.mappers

import co.velsatec.data.content.room.RoomContent

internal data class RoomVerse(private val roomContent: RoomContent) {

    val id: Int by lazy {
        roomContent.id!!
    }

    val shareId: String by lazy {
        roomContent.shortId
    }

    val titleEn: String by lazy {
        roomContent.title!!
    }

    val titleEs: String by lazy {
        roomContent.text5!!
    }

    val titleKo: String by lazy {
        roomContent.text6!!
    }

    /**
     * Texts are not stored in column order, so change these mappings by column name, not position.
     */
    val textKjv: String by lazy {
        roomContent.text1!!
    }

    val textWeb: String by lazy {
        roomContent.text4!!
    }

    val textRva: String by lazy {
        roomContent.text3!!
    }

    val textKor: String by lazy {
        roomContent.text2!!
    }
}
