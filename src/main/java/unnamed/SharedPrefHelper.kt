/*
 * Reads can_show_ads from the private settings preferences; ads are allowed until false is stored.
 */
package unnamed

import android.content.Context

class SharedPrefHelper(context: Context) : PrefHelper {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    override fun canShowAds() = prefs.getBoolean("can_show_ads", true)
}
