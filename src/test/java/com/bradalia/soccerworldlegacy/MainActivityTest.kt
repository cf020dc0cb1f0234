/*
 * Robolectric tests that build MainActivity and check what it produces. They cover the rendered
 * text and the analytics log line, a one-time toast for a failed fetch, touch blocking while
 * loading, and app-open ads from the timer and on returning to the app. The main looper is paused,
 * so every step that posts work is followed by idle.
 */
package com.bradalia.soccerworldlegacy

import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.startup.InitializationProvider
import com.bradalia.soccerworldlegacy.ads.AppOpenManager
import com.google.android.gms.tasks.Tasks
import java.time.Duration
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import unnamed.MainCallback

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh controller.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    // else this test's AppOpenManager shows ads later
    @After
    fun destroy() {
        controller.destroy()
    }

    /**
     * Advances the main looper's clock and runs the tasks that fall due; zero runs only the tasks
     * already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Each ad show logs one line under this tag, so the count equals the number of ads shown so
     * far.
     */
    private fun adsShown() = ShadowLog.getLogsForTag("AppOpenAd").size

    /**
     * Writes the file and key that SharedPrefHelper reads. Mode 0 is MODE_PRIVATE, and commit
     * writes synchronously, so the next check sees the new value.
     */
    private fun allowAds(allowed: Boolean) =
        controller.get().getSharedPreferences("settings", 0).edit().putBoolean("can_show_ads", allowed).commit()

    /**
     * Collects text in pre-order, with a node's own text before its children's.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    @Test
    fun mainScreenShowsBundledArchiveAndLogsAnalytics() {
        val activity = controller.setup().get()
        idle()
        // The content view's first child is the ComposeView that setContent adds, and its first
        // child is the Compose root that exposes semantics.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        // MainScreen emits the selected name, then the archive path.
        assertEquals(listOf("legacy", "data/legacy.zip"), texts((root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode))
        val event = ShadowLog.getLogsForTag("FirebaseAnalytics").single().msg
        assertTrue(event, event.startsWith("select_content") && "secsha=${activity.packageName}" in event)
    }

    @Test
    fun failedRemoteConfigFetchIsShownOnceAsToast() {
        val viewModel = controller.setup().get().viewModel
        // A successful task must not post an error.
        MainCallback(viewModel).onComplete(Tasks.forResult(true))
        idle()
        assertNull(ShadowToast.getLatestToast())
        // A failed task posts the error; idle lets postValue reach the observer.
        MainCallback(viewModel).onComplete(Tasks.forException(Exception()))
        idle()
        assertEquals(controller.get().getString(R.string.remote_config_failed), ShadowToast.getTextOfLatestToast())
        // After recreation the held event is observed again, but its content is already taken, so
        // the count stays at one.
        controller.recreate()
        idle()
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun loadingBlocksTouches() {
        val activity = controller.setup().get()
        for (loading in listOf(true, false)) {
            // The flag is checked right after the assignment, with no idle, so the observer must
            // act at once.
            activity.viewModel.loadingState.value = loading
            assertEquals(loading, activity.window.attributes.flags and FLAG_NOT_TOUCHABLE != 0)
        }
    }

    @Test
    fun adTimerShowsAdsWhileResumedOnly() {
        controller.setup()
        // The end of the first 60-second interval gives exactly one ad.
        idle(60)
        assertEquals(1, adsShown())
        idle(60)
        val shown = adsShown()
        assertTrue(shown >= 2)
        // With ads disabled, two further intervals must add none.
        allowAds(false)
        idle(120)
        assertEquals(shown, adsShown())
        allowAds(true)
        // Once paused, with ads allowed again, the timer must still show nothing.
        controller.pause()
        idle(120)
        assertEquals(shown, adsShown())
    }

    @Test
    fun appOpenAdLoadsOnProcessStartAndShowsAtTheNext() {
        // Runs the androidx.startup initializers, as a process start would, before the activity is
        // built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        controller.setup()
        // Sends the app to the background for one second and brings it back, running the posted
        // work.
        fun restart() {
            controller.pause().stop()
            idle(1)
            controller.restart().resume()
            idle()
        }
        restart()
        // The ad loaded at start shows on the first return, and once it is dismissed isAdShowing
        // is false again.
        assertEquals(1, adsShown())
        assertFalse(AppOpenManager.isAdShowing)
        // With ads disallowed and an ad marked as showing, returning must show nothing.
        allowAds(false)
        AppOpenManager.isAdShowing = true
        restart()
        assertEquals(1, adsShown())
        AppOpenManager.isAdShowing = false
        // shows the ad loaded on dismissal; none is loaded after it
        restart()
        restart()
        assertEquals(2, adsShown())
    }
}
