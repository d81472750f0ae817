package ir.tapsell.mediation.billboard

import android.animation.ValueAnimator
import android.view.View
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import ir.tapsell.mediation.billboard.internal.AdElement
import ir.tapsell.mediation.billboard.internal.AdRegistryProvider
import ir.tapsell.mediation.billboard.internal.AppearanceState
import ir.tapsell.mediation.billboard.internal.CircularShape
import ir.tapsell.mediation.billboard.internal.CountdownTimer
import ir.tapsell.mediation.billboard.internal.ElementState
import ir.tapsell.mediation.billboard.internal.HorizontalShape
import ir.tapsell.mediation.billboard.internal.LoadingIndicatorDrawable
import ir.tapsell.mediation.billboard.internal.LoadingView
import ir.tapsell.mediation.billboard.internal.ProgressView
import ir.tapsell.mediation.billboard.internal.SpinnerDrawable
import ir.tapsell.mediation.billboard.internal.VideoBillboardAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/** Shows the rewarded ad of stubs/data/billboard/[file] as TimedAdTestBase does, until the elements of [tags] appeared. */
abstract class ProgressAdTestBase : TimedAdTestBase() {
    fun showAd(file: String, vararg tags: String) {
        showRewarded(File("../stubs/data/billboard/$file").readText())
        waitFor({ texts(content) }) { tags.all { appeared(it) } }
    }

    internal val page get() = AdRegistryProvider.instance!!.ads.values.single().getCurrentPage()!!
    internal fun element(tag: String): AdElement =
        (page.elements + page.pauseLayout?.elements.orEmpty()).single { it.tag == tag }
    fun view(tag: String): View = element(tag).view!!

}

/**
 * Indeterminate progress elements show a spinner and a bar in their colour; determinate ones (bar
 * and ring) and a "%s" button follow the video's progress: the percentage played, and the seconds
 * left in Persian digits.
 */
@RunWith(RobolectricTestRunner::class)
class BillboardProgressTest : ProgressAdTestBase() {
    @Test
    fun progressElementsShowAndFollowTheVideo() {
        serve.media["clip.wav"] = wav(12)
        showAd("ad-progress.json", "spinner", "line", "bar", "ring", "count", "clip")
        val red = 0xFFFF0000.toInt()
        val spinner = view("spinner") as LoadingView
        assertTrue(spinner.visible && spinner.visibility == View.VISIBLE)
        assertEquals(red, (spinner.background as SpinnerDrawable).paint.color)
        assertEquals(red, (view("line").background as LoadingIndicatorDrawable).color)

        // What the player's progress poll (ProgressScheduler) hands the video's listeners, 3.5 s of 12 s.
        (element("clip") as VideoBillboardAd).player!!.listeners.progressChange.forEach { it(CountdownTimer(3_500, 12_000)) }
        val bar = view("bar") as ProgressView
        val ring = view("ring") as ProgressView
        assertEquals(29f, bar.progress)
        assertEquals(0.29f, (bar.shape as HorizontalShape).drawable.progress)
        assertEquals(0.29f, (ring.shape as CircularShape).drawable.progress)
        assertEquals("بعدی ۸", (view("count") as Button).text.toString())
    }

    /** A loading view runs the endless animators of the one drawable it shows, also once it turns horizontal. */
    @Test
    fun aLoadingViewAnimatesOnlyWhatItShows() {
        val running = { ValueAnimator::class.java.getMethod("getCurrentAnimationsCount").invoke(null) as Int }
        val before = running()
        val loading = LoadingView(ApplicationProvider.getApplicationContext())
        assertEquals(before + 2, running())
        loading.horizontal = true
        assertEquals(before + 2, running())
    }
}

/**
 * Appear animations run as the element appears and end at their last values; a REVERSE repeat
 * ends where it began, and an INFINITE one (a repeat count, not a mode) starts over.
 */
@RunWith(RobolectricTestRunner::class)
class BillboardAppearAnimationsTest : ProgressAdTestBase() {
    @Test
    fun appearAnimationsEndAtTheirLastValues() {
        showAd("ad-progress-animations.json", "go")
        ShadowChoreographer.setPaused(true) // frames follow the clock, not run ahead of it
        find(content, "Go")!!.performClick()
        repeat(100) { idleFor(15) }
        // Robolectric runs an INFINITE animator twice: 1.5 s in, the 1 s fade is half through its second run.
        assertEquals(0.5f, view("pulse").alpha, 0.1f)
        val moved = view("moved")
        assertEquals(90f, moved.rotation)
        assertEquals(2f, moved.scaleX)
        assertEquals(0.5f, moved.scaleY)
        assertEquals(30f, moved.translationX)
        assertEquals(-20f, moved.translationY)
        assertEquals(0.5f, moved.alpha)
        assertEquals(0f, view("back").rotation)
    }
}

/**
 * At its pause layout's appear time (1 s after "Go" is clicked) the page pauses its elements under
 * the dim overlay with the overlay's own elements; a click on the overlay's "Resume" (its dismiss
 * time) resumes them and hides the overlay. The hide timer of the paused "Go" (4 s after its click)
 * stops meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
class BillboardPauseLayoutTest : ProgressAdTestBase() {
    @Test
    fun pauseLayoutPausesThePageUntilItsDismissTime() {
        showAd("ad-progress-pause.json", "go")
        ShadowChoreographer.setPaused(true)
        find(content, "Go")!!.performClick()
        idleFor(999)
        assertEquals(ElementState.ACTIVE, element("go").lifecycleState)
        idleFor(1)
        assertEquals(ElementState.ONSCREEN_PAUSED, element("go").lifecycleState)
        val overlay = page.containerManager.layout!!
        assertEquals(View.VISIBLE, overlay.visibility)
        idleFor(20) // its elements appear after the next frame
        assertEquals(AppearanceState.APPEARED, element("resume").appearanceState)
        assertTrue(view("resume").parent === overlay)
        idleFor(2_000)
        find(overlay, "Resume")!!.performClick()
        idleFor(1_500)
        assertEquals(ElementState.ACTIVE, element("go").lifecycleState)
        assertEquals(View.INVISIBLE, overlay.visibility)
        assertTrue(appeared("go"))
        waitFor({ element("go").appearanceState }) { idleFor(100); !appeared("go") }
    }
}
