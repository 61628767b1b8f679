/*
 * Views a RoomContent row as a reflection; as a data class, its equality compares only the wrapped
 * row.
 */
package co.velsatec.data.content.room.mappers

import co.velsatec.data.content.room.RoomContent

internal data class RoomReflection(private val roomContent: RoomContent) {

    val id: Int by lazy {
        roomContent.id!!
    }

    val shareId: String by lazy {
        roomContent.shortId
    }

    val text: String by lazy {
        roomContent.title!!
    }
}
