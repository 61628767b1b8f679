// Stand-in for Amplitude (com.amplitude.api): the real SDK sends events to its servers on the
// internet. This one keeps every event (type and properties) in memory, to be read back.
package com.amplitude.api

import android.app.Application
import android.content.Context
import org.json.JSONObject

object Amplitude {
    private val instance = AmplitudeClient()

    fun getInstance(): AmplitudeClient = instance
}

class AmplitudeClient internal constructor() {
    val events = mutableListOf<Pair<String, JSONObject?>>()

    fun initialize(context: Context, apiKey: String): AmplitudeClient = this

    fun enableForegroundTracking(application: Application): AmplitudeClient = this

    fun logEvent(eventType: String) = logEvent(eventType, null)

    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        events.add(eventType to eventProperties)
    }
}
