// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization): no ads are to be had here.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

class InitializationStatus {
    override fun toString() = "ready"
}
