package screens

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The picker needs only a plain application.
@Config(application = android.app.Application::class)
class FolderPickerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun withoutAFolderBothPickButtonsAreOfferedAndEachOpensItsOwnPicker() {
        val opened = mutableListOf<String>()
        compose.setContent { FolderPicker(null, { opened.add("camera") }, { opened.add("other") }) }
        compose.onNodeWithText("\ud83d\udcf7  \u067e\u0648\u0634\u0647\u0654 Camera (\u067e\u06cc\u0634\u0646\u0647\u0627\u062f\u06cc)").performClick()
        compose.onNodeWithText("\u06cc\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u067e\u0648\u0634\u0647\u0654 \u062f\u06cc\u06af\u0631").performClick()
        assertEquals(listOf("camera", "other"), opened)
    }

    @Test
    fun aChosenFolderIsShownWithAChangeButton() {
        var changed = 0
        val tree = "content://com.android.externalstorage.documents/tree/primary%3ADCIM%2FCamera"
        compose.setContent { FolderPicker(tree, {}, { changed++ }) }
        compose.onNodeWithText("DCIM/Camera").assertExists()
        compose.onNodeWithText("\u062a\u063a\u06cc\u06cc\u0631").performClick()
        assertEquals(1, changed)
    }
}
