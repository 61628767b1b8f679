/*
 * Keeps a handful of user and app settings in SharedPreferences, turning typed Kotlin values into
 * stored primitives and back. Each getter reads the store on every access and treats a missing
 * key, or a default or out-of-range value, as null. Each setter writes with an asynchronous apply,
 * and assigning null removes the key so that the getter then returns null. The preferred
 * translation is stored as a short string code through a fixed enum-to-code table.
 */
package co.velsatec.data.userpreferences

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.core.content.pm.PackageInfoCompat

import co.velsatec.domain.content.entities.BibleTranslation
import co.velsatec.domain.userpreferences.repositories.UserPreferencesRepository

import java.time.Instant
import java.time.LocalTime

class LocalUserPreferencesRepository(
    private val appContext: Context,
    private val sharedPreferences: SharedPreferences,
) : UserPreferencesRepository {

    /**
     * Read from the package manager once, on first access, and then cached for the life of this
     * instance.
     */
    override val appVersionCode by lazy {
        PackageInfoCompat.getLongVersionCode(
            appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        )
    }

    override var appReviewPromptedVersionCode: Long?
        get() {
            return if (sharedPreferences.contains(APP_REVIEW_PROMPTED_VERSION_CODE_KEY)) {
                val versionCode =
                    sharedPreferences.getLong(APP_REVIEW_PROMPTED_VERSION_CODE_KEY, -1)
                // The -1 default, and any zero or negative value, count as never prompted.
                if (versionCode > 0) versionCode else null
            } else {
                null
            }
        }
        set(value) {
            // commit = false applies the change in the background without blocking. Later reads on
            // this same instance still see the new value.
            sharedPreferences.edit(commit = false) {
                if (value != null) {
                    putLong(APP_REVIEW_PROMPTED_VERSION_CODE_KEY, value)
                } else {
                    remove(APP_REVIEW_PROMPTED_VERSION_CODE_KEY)
                }
            }
        }

    override var firstLaunchInstant: Instant?
        get() {
            return if (sharedPreferences.contains(FIRST_LAUNCH_KEY)) {
                val timestamp = sharedPreferences.getLong(FIRST_LAUNCH_KEY, -1)
                // Stored as epoch milliseconds. Zero or negative values are treated as unset.
                if (timestamp > 0L) {
                    Instant.ofEpochMilli(timestamp)
                } else {
                    null
                }
            } else {
                null
            }
        }
        set(value) {
            sharedPreferences.edit(commit = false) {
                if (value != null) {
                    putLong(FIRST_LAUNCH_KEY, value.toEpochMilli())
                } else {
                    remove(FIRST_LAUNCH_KEY)
                }
            }
        }

    /**
     * A list of pairs, each enum constant mapped to its stored code. The `when` is exhaustive, so
     * adding a BibleTranslation constant will not compile until it is given a code here.
     */
    private val translationMapping = BibleTranslation.values().map {
        it to when (it) {
            BibleTranslation.RVA -> "rva"
            BibleTranslation.KOR -> "kor"
            BibleTranslation.KJV -> "kjv"
            BibleTranslation.WEB -> "web"
        }
    }

    override var preferredTranslation: BibleTranslation?
        get() {
            if (!sharedPreferences.contains(PREFERRED_TRANSLATION_KEY)) {
                return null
            }
            val stored = sharedPreferences.getString(PREFERRED_TRANSLATION_KEY, "")
            if (stored.isNullOrEmpty()) {
                return null
            }
            // An unknown or stale stored code yields null rather than failing.
            return translationMapping.find { it.second == stored }?.first
        }
        set(value) {
            sharedPreferences.edit(commit = false) {
                if (value != null) {
                    val stored = translationMapping.find { it.first == value }?.second
                    if (stored != null) {
                        putString(PREFERRED_TRANSLATION_KEY, stored)
                    } else {
                        remove(PREFERRED_TRANSLATION_KEY)
                    }
                } else {
                    remove(PREFERRED_TRANSLATION_KEY)
                }
            }
        }

    override var reminderTime: LocalTime?
        get() {
            if (!sharedPreferences.contains(REMINDER_TIME_KEY)) {
                return null
            }
            // Stored as seconds since midnight, so 07:30 is 27000. The -1 default is filtered out.
            val secondOfDay = sharedPreferences.getInt(REMINDER_TIME_KEY, -1)
                .takeIf {
                    it > -1
                }
            return secondOfDay?.let {
                // ofSecondOfDay throws for values outside 0..86399, and runCatching turns that
                // into null.
                runCatching {
                    LocalTime.ofSecondOfDay(it.toLong())
                }.getOrNull()
            }
        }
        set(value) {
            sharedPreferences.edit(commit = false) {
                if (value != null) {
                    putInt(REMINDER_TIME_KEY, value.toSecondOfDay())
                } else {
                    remove(REMINDER_TIME_KEY)
                }
            }
        }

    companion object {
        private const val APP_REVIEW_PROMPTED_VERSION_CODE_KEY = "appReviewPromptedVersionCode"
        private const val FIRST_LAUNCH_KEY = "firstLaunch"
        private const val PREFERRED_TRANSLATION_KEY = "bibleTranslation"
        private const val REMINDER_TIME_KEY = "reminderTime"
    }
}
