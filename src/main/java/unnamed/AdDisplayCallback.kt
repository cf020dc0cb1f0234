/*
 * Tracks an app-open ad's time on screen in AppOpenManager's shared isAdShowing flag. On dismissal
 * it drops the used ad and starts loading the next one.
 */
package unnamed

import com.bradalia.soccerworldlegacy.ads.AppOpenManager
import com.google.android.gms.ads.FullScreenContentCallback

class AdDisplayCallback(private val appOpenManager: AppOpenManager) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        AppOpenManager.isAdShowing = true
    }

    override fun onAdDismissedFullScreenContent() {
        AppOpenManager.isAdShowing = false
        appOpenManager.appOpenAd = null
        appOpenManager.loadAd()
    }
}
