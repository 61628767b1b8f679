/*
 * Combines a digest row with its image and verse, which must already be loaded, and an optional
 * devotion, reflection and topic into one DailyDigest. The caller fetches every part first. This
 * mapper only copies fields and converts the stored date.
 */
package co.velsatec.data.content.room.mappers

import co.velsatec.data.content.room.RoomDigest
import co.velsatec.data.util.Mapper
import co.velsatec.data.util.asLocalDate
import co.velsatec.domain.content.entities.DailyDigest
import co.velsatec.domain.content.entities.Devotion
import co.velsatec.domain.content.entities.Reflection
import co.velsatec.domain.content.entities.Topic
import co.velsatec.domain.content.entities.Verse

internal class DailyDigestMapper : Mapper<DailyDigestMapper.Params, DailyDigest> {

    data class Params(
        val roomDigest: RoomDigest,
        val devotion: Devotion?,
        val roomImage: RoomImage,
        val verse: Verse,
        val reflection: Reflection?,
        val topic: Topic?
    )

    /**
     * Throws NullPointerException when the digest's date is null. The image contributes only its
     * portrait URL.
     */
    override fun map(value: Params): DailyDigest = DailyDigest(
        id = value.roomDigest.shortId,
        date = value.roomDigest.date!!.asLocalDate(),
        photoUrl = value.roomImage.portraitUrl,
        verse = value.verse,
        devotion = value.devotion,
        reflection = value.reflection,
        topic = value.topic
    )

}
