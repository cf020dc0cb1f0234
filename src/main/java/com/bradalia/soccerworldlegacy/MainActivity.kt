/*
 * Hosts the Compose main screen, connects the view model's LiveData to observers and runs an ad
 * timer tied to the activity lifecycle. onCreate builds the AdTimer, and onResume installs a
 * timeout callback that picks a random next trigger time and posts message 1 to the timer's
 * handler again, so the timer reschedules itself. onPause cancels pending triggers, and onDestroy
 * clears the callback before cancelling so nothing fires once the activity is gone.
 */
package com.bradalia.soccerworldlegacy

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import kotlin.math.absoluteValue
import unnamed.AdTimer
import unnamed.BaseActivity
import unnamed.LoadingObserver
import unnamed.MainCallback
import unnamed.MainScreen
import unnamed.ScaffoldHost

class MainActivity : BaseActivity() {

    val viewModel by viewModels<MainViewModel>()

    private var adTimer: AdTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars instead of being inset by the window.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        adTimer = AdTimer(this)
        setContent {
            ScaffoldHost {
                //main UI
                MainScreen(this@MainActivity)
            }
        }
        // Observed with the activity as lifecycle owner, so updates stop when it is destroyed.
        viewModel.loadingState.observe(this, LoadingObserver(this))

        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
            param(getString(R.string.secsha), packageName)
        }
        viewModel.errorEvents.observe(this, MainCallback(this))
    }

    override fun onDestroy() {
        adTimer?.apply {
            // Dropping the lambda first means a message already in flight can no longer reschedule
            // the timer.
            onTimeout = null
            cancel()
        }
        super.onDestroy()
    }

    override fun onPause() {
        adTimer?.cancel()
        super.onPause()
    }

    override fun onResume() {
        adTimer?.apply {
            onTimeout = {
                adTimer?.apply {
                    // Random delay within the gap between the interval value and now, or within 60 s when there is no gap
                    val delay = ((intervalState.value - currentTime())
                        .toInt()
                        .absoluteValue
                        .takeIf { it > 0 } ?: 60000)
                    // Example: if intervalState.value is 5000 ms ahead of now, delay is 5000 and
                    // the next trigger falls in [now, now + 5000); a zero gap uses 60000 instead,
                    // which also keeps nextInt from getting 0.
                    nextTriggerTime = currentTime() + random.nextInt(delay)
                    reset()
                    cancel()
                    handler.sendEmptyMessageAtTime(1, nextTriggerTime)
                }
            }
            // Cancelling before posting keeps at most one pending trigger across repeated resumes.
            cancel()
            handler.sendEmptyMessageAtTime(1, nextTriggerTime)
        }
        super.onResume()
    }

    companion object {
        const val NO_FLAG = 0

        init {
            // Runs once when the class is first loaded, before any instance is created.
            System.loadLibrary("fastrs")
        }
    }
}
