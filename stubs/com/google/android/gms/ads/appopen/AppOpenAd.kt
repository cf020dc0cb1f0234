// Stand-in for Google Mobile Ads' app-open ad: show writes a Logcat line and the ad closes at once.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

class AppOpenAd {
    private var callback: FullScreenContentCallback? = null

    fun setFullScreenContentCallback(callback: FullScreenContentCallback) {
        this.callback = callback
    }

    fun show(activity: Activity) {
        Log.i("AppOpenAd", "shown on $activity")
        callback?.onAdShowedFullScreenContent()
        // Dismisses on the next main-thread turn with no user action, whereas the real SDK keeps
        // the ad until the user closes it.
        activity.mainExecutor.execute { callback?.onAdDismissedFullScreenContent() }
    }

    abstract class AppOpenAdLoadCallback {
        abstract fun onAdLoaded(ad: AppOpenAd)

        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        fun load(context: Context, adUnitId: String, request: AdRequest, orientation: Int, callback: AppOpenAdLoadCallback) =
            if (MobileAds.initialized) callback.onAdLoaded(AppOpenAd()) else callback.onAdFailedToLoad(LoadAdError())
    }
}
