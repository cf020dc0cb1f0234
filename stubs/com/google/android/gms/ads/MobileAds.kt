// Stand-in for Google Mobile Ads (no ad service): ads load once MobileAds is initialised.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    var initialized = false

    fun initialize(context: Context) {
        initialized = true
    }
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError

abstract class FullScreenContentCallback {
    abstract fun onAdShowedFullScreenContent()

    abstract fun onAdDismissedFullScreenContent()
}
