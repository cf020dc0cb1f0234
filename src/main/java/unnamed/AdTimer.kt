/*
 * Runs timed app-open ads for MainActivity. intervalState holds the uptime, in milliseconds, at
 * which the current 60-second interval ends, and reset moves it forward. Each message the
 * main-looper handler receives may load and show an ad, then calls onTimeout.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.compose.runtime.mutableLongStateOf
import com.bradalia.soccerworldlegacy.MainActivity
import com.bradalia.soccerworldlegacy.R
import com.bradalia.soccerworldlegacy.ads.AppOpenManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Random

private const val INTERVAL = 60000L

class AdTimer(private val activity: MainActivity) {
    private val prefHelper = SharedPrefHelper(activity)
    val random = Random()
    var onTimeout: (() -> Unit)? = null

    // uptime at which the current ad interval ends
    val intervalState = mutableLongStateOf(currentTime() + INTERVAL)
    /**
     * Must come after intervalState, since it reads that field's value when the object is built.
     */
    var nextTriggerTime = intervalState.value

    val handler = Handler(Looper.getMainLooper()) {
        // The ad loads only when preferences allow ads and no ad is on screen; onTimeout runs and
        // the message is consumed either way.
        if (prefHelper.canShowAds() && !AppOpenManager.isAdShowing) AppOpenAd.load(
            activity, activity.getString(R.string.admob_ads_open), AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) = ad.show(activity)
            }
        )
        onTimeout?.invoke()
        true
    }

    fun currentTime() = SystemClock.uptimeMillis()

    fun reset() {
        intervalState.value = currentTime() + INTERVAL
    }

    /**
     * Removes only queued messages whose what is 1.
     */
    fun cancel() = handler.removeMessages(1)
}
