/*
 * One day's digest: a date, photo URL and verse, with devotion, reflection and topic each possibly
 * absent, and kind fixed to DIGEST.
 */
package co.velsatec.domain.content.entities

import java.time.LocalDate

data class DailyDigest(
    override val id: String,
    val date: LocalDate,
    val photoUrl: String,
    val verse: Verse,
    val devotion: Devotion?,
    val reflection: Reflection?,
    val topic: Topic?,
) : ContentIdentifiable {
    override val kind = ContentKind.DIGEST
}
