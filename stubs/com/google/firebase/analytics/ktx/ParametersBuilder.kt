// Stand-in for firebase-analytics-ktx's ParametersBuilder, which is not served here (firebase-analytics itself is real).
package com.google.firebase.analytics.ktx

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)
}
