/*
 * Initializes the Mobile Ads SDK for the process, then creates the app-open ad manager, which
 * registers itself for lifecycle events.
 */
package com.bradalia.soccerworldlegacy

import com.bradalia.soccerworldlegacy.ads.AppOpenManager
import com.google.android.gms.ads.MobileAds
import unnamed.BaseApplication

class MainApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this)
        AppOpenManager(this)
    }
}
