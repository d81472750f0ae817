/*
 * Checks that tapping one row of FileTypesContent changes exactly one setting in the persisted
 * Settings2. Every other callback is a no-op, so only the videos row reaches the repository.
 */
package app.filepicker

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.rename2.Settings2
import app.settings.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The screen parts need only a plain application.
@Config(application = android.app.Application::class)
class FileTypesContentTest {
    @get:Rule
    val compose = createComposeRule()

    // The settings DataStore lives as long as the test process: every test starts from the defaults.
    @Before
    fun clearSettings() {
        // The edit returns DEFAULT outright, replacing every field rather than changing one.
        runBlocking { SettingsRepository(ApplicationProvider.getApplicationContext()).edit { Settings2.DEFAULT } }
    }

    @Test
    fun theVideosRowTurnsOnIncludeVideosAndNothingElse() {
        val repository = SettingsRepository(ApplicationProvider.getApplicationContext())
        // Read before the UI exists, this is the baseline the later comparison uses.
        val before = runBlocking { repository.settingsFlow.first() }
        assertFalse(before.includeVideos)
        compose.setContent {
            val s = Settings2.DEFAULT
            // Only the includeVideos callback is wired, to a FilterUpdate edit run synchronously.
            // The assertions below show it touches only includeVideos.
            FileTypesContent(
                s.includeImages, {}, s.includeVideos, { enabled -> runBlocking { repository.edit(FilterUpdate(enabled, 4)) } },
                s.includePdfs, {}, s.includeZips, {}, s.includeDocuments, {}, s.includeOtherFiles, {},
                s.processSubfolders, {},
            )
        }
        // The tap goes through the row's label text and calls the wired callback with the new
        // value.
        compose.onNodeWithText("\u0648\u06cc\u062f\u06cc\u0648\u0647\u0627").performClick()
        val after = runBlocking { repository.settingsFlow.first() }
        assertTrue(after.includeVideos)
        // Comparing the whole Settings2 with the baseline plus includeVideos shows no other field
        // changed.
        assertTrue(after == before.copy(includeVideos = true))
    }
}
