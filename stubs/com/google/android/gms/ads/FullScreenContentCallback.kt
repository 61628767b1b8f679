// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ads are to be had here.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

open class AdError(val message: String) {
    override fun toString() = message
}

class LoadAdError(message: String) : AdError(message)
