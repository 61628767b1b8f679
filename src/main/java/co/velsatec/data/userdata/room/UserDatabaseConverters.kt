/*
 * Converts between SQLite column values and the entity's time and enum fields. Instants and zone
 * offsets become seconds, and event and content kinds become fixed integer codes. Every converter
 * passes null through as null.
 */
package co.velsatec.data.userdata.room

import androidx.room.TypeConverter
import co.velsatec.domain.content.entities.ContentKind
import co.velsatec.domain.userdata.entities.UserEventKind
import java.time.Instant
import java.time.ZoneOffset

/** When it comes to converting a home-brewed types, we will need to ensure we handle
 * the potential of nulls. */
class UserDatabaseConverters{
    @TypeConverter
    fun secondsToInstant(value: Long?): Instant? {
        return value?.let(Instant::ofEpochSecond)
    }

    @TypeConverter
    fun instantToSeconds(instant: Instant?): Long? {
        // Stores whole seconds: 1500 ms becomes 1, so the sub-second part is lost when
        // secondsToInstant reads it back.
        return instant?.toEpochMilli()?.div(1000)
    }

    @TypeConverter
    fun secondsToZoneOffset(value: Int?): ZoneOffset? {
        return value?.let(ZoneOffset::ofTotalSeconds)
    }

    @TypeConverter
    fun zoneOffsetToSeconds(offset: ZoneOffset?): Int? {
        return offset?.totalSeconds
    }

    @TypeConverter
    fun eventKindToInt(kind: UserEventKind?): Int? {
        // These codes are what existing rows hold, so renumbering a kind would misread stored
        // events.
        return when (kind) {
            UserEventKind.LIKE -> 1
            UserEventKind.READ -> 2
            UserEventKind.JOURNAL -> 3
            null -> null
        }
    }

    @TypeConverter
    fun intToEventKind(value: Int?): UserEventKind? {
        // Any code outside 1 to 3 reads back as null.
        return when (value) {
            1 -> UserEventKind.LIKE
            2 -> UserEventKind.READ
            3 -> UserEventKind.JOURNAL
            else -> null
        }
    }

    @TypeConverter
    fun contentKindToInt(kind: ContentKind?): Int? {
        return when (kind) {
            ContentKind.VERSE -> 1
            ContentKind.DIGEST -> 2
            ContentKind.DEVOTION -> 3
            ContentKind.REFLECTION -> 4
            ContentKind.LIST -> 5
            ContentKind.TOPIC -> 6
            null -> null
        }
    }

    @TypeConverter
    fun intToContentKind(value: Int?): ContentKind? {
        return when (value) {
            1 -> ContentKind.VERSE
            2 -> ContentKind.DIGEST
            3 -> ContentKind.DEVOTION
            4 -> ContentKind.REFLECTION
            5 -> ContentKind.LIST
            6 -> ContentKind.TOPIC
            else -> null
        }
    }
}
