/*
 * Declares four nullable, writable user settings plus a read-only, non-null app version code that
 * the review use cases compare against.
 */
package co.velsatec.domain.userpreferences.repositories

import co.velsatec.domain.content.entities.BibleTranslation
import java.time.Instant
import java.time.LocalTime

interface UserPreferencesRepository {
    var firstLaunchInstant: Instant?
    var reminderTime: LocalTime?
    var preferredTranslation: BibleTranslation?
    var appReviewPromptedVersionCode: Long?
    val appVersionCode: Long
}
