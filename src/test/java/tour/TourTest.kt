/*
 * Renders Tour.TourOverlay with a fresh HomeNavigator inside a Robolectric Compose rule and walks
 * it by clicking nodes found by their text, checking that the titles of Tour.steps[0] and
 * Tour.steps[1] show in turn and that the finish callback runs exactly once, only after the final
 * click.
 */
package tour

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.filepicker.HomeNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The tour needs only a plain application.
@Config(application = android.app.Application::class)
class TourTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theTourWalksItsThreeStepsAndFinishesOnTheLast() {
        var finished = 0
        compose.setContent { Tour.TourOverlay(HomeNavigator()) { finished++ } }
        compose.onNodeWithText("\u06af\u0627\u0645 \u06f1 \u0627\u0632 \u06f3").assertExists()
        compose.onNodeWithText(Tour.steps[0].title).assertExists()
        compose.onNodeWithText("\u0628\u0639\u062f\u06cc").performClick()
        compose.onNodeWithText(Tour.steps[1].title).assertExists()
        compose.onNodeWithText("\u0628\u0639\u062f\u06cc").performClick()
        compose.onNodeWithText("\u06af\u0627\u0645 \u06f3 \u0627\u0632 \u06f3").assertExists()
        // After two advancing clicks, the label that advanced the overlay is no longer shown, so
        // the click at the next step must go to the other label, which is the one that raises
        // finished.
        compose.onNodeWithText("\u0628\u0639\u062f\u06cc").assertDoesNotExist()
        assertEquals(0, finished)
        compose.onNodeWithText("\u067e\u0627\u06cc\u0627\u0646").performClick()
        assertEquals(1, finished)
    }
}
