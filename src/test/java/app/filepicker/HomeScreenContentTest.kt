/*
 * Renders HomeScreenContent against a real SettingsRepository and ScanViewModel. System pickers
 * are replaced by launchers that only record their input. Settings are reset to the defaults
 * before each test. Because edits finish on DataStore's thread and reach the view model through
 * the main looper, awaitMain pumps that looper until the expected state appears before asserting.
 */
package app.filepicker

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import androidx.compose.foundation.layout.PaddingValues
import app.rename2.Settings2
import app.settings.SettingsRepository
import app.storage.InputServiceHolder
import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
// The home screen needs only a plain application.
@Config(application = android.app.Application::class)
class HomeScreenContentTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val repository = SettingsRepository(context)
    /**
     * A new view model is created for each test, since JUnit makes a fresh instance of the class
     * for every test method.
     */
    private val viewModel = ScanViewModel(context, repository, InputServiceHolder(context, Any(), Any()))

    // The settings DataStore lives as long as the test process: every test starts from the defaults.
    @Before
    fun clearSettings() {
        runBlocking { SettingsRepository(ApplicationProvider.getApplicationContext()).edit { Settings2.DEFAULT } }
    }

    // Records what the screen launches instead of opening a system picker.
    private class RecordingLauncher<I> : ActivityResultLauncher<I>() {
        /**
         * Records inputs in launch order, so an assertion can check both what was launched and how
         * often.
         */
        val launched = mutableListOf<I?>()
        override fun launch(input: I, options: ActivityOptionsCompat?) { launched.add(input) }
        override fun unregister() {}
        /**
         * Any read of the contract throws, so a test passes only if the screen merely calls
         * launch.
         */
        override val contract: ActivityResultContract<I, *> get() = throw UnsupportedOperationException()
    }

    // The view model's edits finish on DataStore's thread and come back through the main looper.
    private fun awaitMain(condition: () -> Boolean) {
        // Polls for up to 5 s. Each pass runs the main looper's pending tasks, then sleeps 10 ms
        // to let DataStore's thread progress.
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met within 5 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Once the state has arrived, this lets Compose recompose so the UI reflects it.
        compose.waitForIdle()
    }

    private fun setHome(folderPicker: RecordingLauncher<Uri?> = RecordingLauncher()) {
        compose.setContent {
            val uiState = viewModel.state.collectAsState()
            // remember builds the content once, so recomposition driven by uiState does not
            // recreate it.
            val content = remember {
                HomeScreenContent(
                    viewModel, HomeNavigator(), context, RecordingLauncher(), uiState, {}, folderPicker,
                    Uri.parse("content://camera"), mutableStateOf(false), mutableStateOf(false),
                )
            }
            content(PaddingValues())
        }
    }

    @Test
    fun withoutAFolderTheHomeOffersTheFolderPickerAndItsCameraButtonOpensTheTreePicker() {
        // With the tour seen, nothing covers the screen.
        runBlocking { repository.edit { it.copy(hasSeenHomeTour = true) } }
        val picker = RecordingLauncher<Uri?>()
        setHome(picker)
        // Waits until the view model itself reports the flag, since the edit reaches it
        // asynchronously.
        awaitMain { viewModel.state.value.settings.hasSeenHomeTour }
        // Tapping the button with this label must launch the folder picker with the camera URI
        // given to setHome.
        compose.onNodeWithText("\ud83d\udcf7  \u067e\u0648\u0634\u0647\u0654 Camera (\u067e\u06cc\u0634\u0646\u0647\u0627\u062f\u06cc)").performClick()
        // Exactly one launch, with exactly that URI.
        assertTrue(picker.launched == listOf(Uri.parse("content://camera")))
    }

    @Test
    fun theTourShowsOnTheFirstVisitAndSkippingItSetsHasSeenHomeTour() {
        // No edit is made, so the defaults apply and the tour's first step must show.
        setHome()
        compose.onNodeWithText(tour.Tour.steps[0].title).assertExists()
        // The tap on this label must persist hasSeenHomeTour, and once it arrives the first step
        // disappears.
        compose.onNodeWithText("\u0631\u062f \u06a9\u0631\u062f\u0646").performClick()
        awaitMain { viewModel.state.value.settings.hasSeenHomeTour }
        compose.onNodeWithText(tour.Tour.steps[0].title).assertDoesNotExist()
    }

    @Test
    fun aFileTypeSetterOfTheViewModelEditsItsSettings2Field() {
        // Calls the setter directly with no UI, then waits for the change to reach the view
        // model's state.
        viewModel.onIncludePdfsChanged(true)
        awaitMain { viewModel.state.value.settings.includePdfs }
    }
}
