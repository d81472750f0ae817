package app.filepicker

import androidx.compose.material3.Card
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.rename2.Alignment
import app.rename2.FrameStyle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// PictimeApp is not in the build yet; the screen parts need only a plain application.
@Config(application = android.app.Application::class)
class FrameCardContentTest {
    @get:Rule
    val compose = createComposeRule()

    private fun setCard(proEnabled: Boolean, clicks: MutableList<Boolean>) {
        compose.setContent {
            Card {
                FrameCardContent(
                    false, "", {}, proEnabled, { clicks.add(it) },
                    FrameStyle.Polaroid, {}, Alignment.Center, {}, 1.0f, {},
                ).invoke(this)
            }
        }
    }

    @Test
    fun withoutProTheFrameToggleIsLockedAndTheCardSaysSo() {
        val clicks = mutableListOf<Boolean>()
        setCard(proEnabled = false, clicks)
        compose.onNodeWithText("\u0627\u06cc\u0646 \u0642\u0627\u0628\u0644\u06cc\u062a \u0628\u0627 \u0646\u0633\u062e\u0647\u0654 Pro \u0641\u0639\u0627\u0644 \u0645\u06cc\u200c\u0634\u0647").assertExists()
        compose.onNode(isToggleable()).assertIsNotEnabled().performClick()
        assertEquals(emptyList<Boolean>(), clicks)
    }

    @Test
    fun withProTheFrameToggleReachesOnDateClick() {
        val clicks = mutableListOf<Boolean>()
        setCard(proEnabled = true, clicks)
        compose.onNode(isToggleable()).performClick()
        assertEquals(listOf(true), clicks)
    }
}
