/*
 * Backs a preference screen with one in-memory value: only translationKey reads and writes
 * translation, while other keys return their default and are ignored on write.
 */
package co.velsatec.app.repositories

import androidx.preference.PreferenceDataStore

class UserPreferenceDataStore(private val translationKey: String): PreferenceDataStore() {

    var translation: String? = null

    override fun getString(key: String?, defValue: String?): String? {
        return if (key == translationKey) translation else defValue
    }

    override fun putString(key: String?, value: String?) {
        if (key == translationKey) translation = value
    }

}
