// Stand-in for Firebase Remote Config: no server; a fetch is true when due by the minimum interval.
package com.google.firebase.remoteconfig

import android.os.SystemClock
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfigSettings {
    var minimumFetchIntervalInSeconds = 43200L
}

object FirebaseRemoteConfig {
    private var interval = 43200L
    private var lastFetch: Long? = null

    fun getInstance() = this

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {
        interval = settings.minimumFetchIntervalInSeconds
    }

    fun fetchAndActivate() = SystemClock.elapsedRealtime().let { now ->
        val due = lastFetch.let { it == null || now - it >= interval * 1000 }
        if (due) lastFetch = now
        Tasks.forResult(due)
    }
}
