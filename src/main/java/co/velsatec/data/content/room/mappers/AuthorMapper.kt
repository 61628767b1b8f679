/*
 * Converts a RoomMeta row into a domain Author and throws NullPointerException if its id or name
 * is null.
 */
package co.velsatec.data.content.room.mappers

import co.velsatec.data.content.room.RoomMeta
import co.velsatec.data.util.Mapper
import co.velsatec.domain.content.entities.Author

internal class AuthorMapper : Mapper<RoomMeta, Author> {

    override fun map(value: RoomMeta): Author = Author(
        value.id!!, value.name!!
    )
}
