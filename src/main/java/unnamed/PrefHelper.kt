/*
 * A settings query for whether ads may be shown; SharedPrefHelper implements it.
 */
package unnamed

interface PrefHelper {
    fun canShowAds(): Boolean
}
