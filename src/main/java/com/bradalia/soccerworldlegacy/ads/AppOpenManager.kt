/*
 * Loads and shows an AdMob app-open ad when the process comes to the foreground. Activity
 * lifecycle callbacks track the current activity, and the process lifecycle delivers ON_START. On
 * start, a cached ad is shown on that activity if no ad is already showing; otherwise a new ad is
 * requested, but only when the preferences allow ads.
 */
package com.bradalia.soccerworldlegacy.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.bradalia.soccerworldlegacy.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import unnamed.AdDisplayCallback
import unnamed.PrefHelper
import unnamed.SharedPrefHelper

class AppOpenManager(
    private val myApplication: Application
) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    companion object {
        /**
         * Shared by all instances and checked on each start so that a second ad is not shown over
         * one already on screen.
         */
        var isAdShowing = false
    }

    var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    private var prefHelper: PrefHelper? = null

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        prefHelper = SharedPrefHelper(myApplication.applicationContext)
    }

    fun loadAd() {
        // Keeps at most one cached ad, so no new request is made until appOpenAd is set back to
        // null.
        if (appOpenAd != null) return
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
            }

            // A failure leaves appOpenAd null, so the next ON_START tries to load again.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            }
        }
        // A null prefHelper compares as not true, so no request is made.
        if (prefHelper?.canShowAds() == true) {
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                myApplication,
                myApplication.getString(R.string.admob_ads_open),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback!!
            )
        }
    }

    override fun onActivityResumed(activity: Activity) {
        this.currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        this.currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference when any activity is destroyed, even one that is not current, so a
        // finished activity is not held.
        this.currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    // Shows a loaded ad when the app comes to the foreground, otherwise starts loading one
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!isAdShowing) {
            appOpenAd?.apply {
                setFullScreenContentCallback(AdDisplayCallback(this@AppOpenManager))
                currentActivity?.let {
                    show(it)
                }
                // Returns without loading; if there is no current activity, the cached ad simply
                // stays for a later start.
                return
            }
        }
        loadAd()
    }
}
