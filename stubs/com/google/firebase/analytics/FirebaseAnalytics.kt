// Stand-in for Firebase Analytics: records each event in Logcat (tag FirebaseAnalytics).
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

object FirebaseAnalytics {
    object Event {
        const val SELECT_CONTENT = "select_content"
    }

    fun getInstance(context: Context) = this

    fun logEvent(name: String, params: Bundle) {
        Log.i("FirebaseAnalytics", "$name $params")
    }
}
