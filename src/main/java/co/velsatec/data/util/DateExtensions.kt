/*
 * Converts between java.time values and epoch-second timestamps in a named zone, using UTC ("Z")
 * by default.
 */
package co.velsatec.data.util

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

const val DEFAULT_ZONE_ID = "Z"

fun LocalDate.asTimestamp(zoneId: String = DEFAULT_ZONE_ID): Long {
    // Dates are pinned to noon, so asLocalDate decodes the timestamp back to the same date, even
    // in a zone less than twelve hours away.
    return atTime(LocalTime.of(12, 0)).atZone(ZoneId.of(zoneId)).toEpochSecond()
}

fun Long.asLocalDate(zoneId: String = DEFAULT_ZONE_ID): LocalDate =
    Instant.ofEpochSecond(this).atZone(ZoneId.of(zoneId)).toLocalDate()

fun LocalDateTime.asTimestamp(zoneId: String = DEFAULT_ZONE_ID): Long =
    atZone(ZoneId.of(zoneId)).toEpochSecond()

fun Long.asLocalDateTime(zoneId: String = DEFAULT_ZONE_ID): LocalDateTime =
    Instant.ofEpochSecond(this).atZone(ZoneId.of(zoneId)).toLocalDateTime()
