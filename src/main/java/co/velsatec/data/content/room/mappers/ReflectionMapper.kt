/*
 * Copies a RoomReflection's shareId and text into a domain Reflection, using shareId as its id.
 */
package co.velsatec.data.content.room.mappers

import co.velsatec.data.util.Mapper
import co.velsatec.domain.content.entities.Reflection

internal class ReflectionMapper : Mapper<RoomReflection, Reflection> {
    override fun map(value: RoomReflection): Reflection = Reflection(
        id = value.shareId,
        text = value.text
    )
}
