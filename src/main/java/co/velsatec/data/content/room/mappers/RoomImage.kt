/*
 * Presents a generic RoomContent row as an image; each property is read lazily on first access and
 * then cached.
 */
package co.velsatec.data.content.room.mappers

import co.velsatec.data.content.room.RoomContent

internal class RoomImage(private val roomContent: RoomContent) {

    val id: Int by lazy {
        roomContent.id!!
    }

    val shareId: String by lazy {
        roomContent.shortId
    }

    /**
     * A null text column throws NullPointerException here, not at construction.
     */
    val portraitUrl: String by lazy {
        roomContent.text1!!
    }

    val standardUrl: String by lazy {
        roomContent.text2!!
    }

    val highResUrl: String by lazy {
        roomContent.text3!!
    }
}
