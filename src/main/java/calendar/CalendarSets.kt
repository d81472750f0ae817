@file:JvmName("CalendarSets")

package calendar

import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.filepicker.HomeNavigator
import app.filepicker.HomeScreenContent
import app.filepicker.HomeViewModel
import app.filepicker.saveFrameCoroutine
import kotlinx.coroutines.launch

/**
 * The "home" route: the home screen with its view model. onOpenSettings also serves the frame
 * card's Pro badge; onOpenHistory and onOpenAbout open those screens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    onOpenSettings: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenAbout: () -> Unit,
    modifier: Modifier? = null,
) {
    val viewModel: HomeViewModel = viewModel()
    val uiState = viewModel.state.collectAsState()
    val context = LocalContext.current
    val navigator = remember { HomeNavigator() }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The storage permission a framed photo needs below Android 10; without it the snackbar
    // says where the frame goes instead.
    val pickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted) {
            scope.launch { saveFrameCoroutine(snackbarHostState) }
        }
    }
    // The system's folder picker; the chosen tree is kept with its permission.
    val saveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            viewModel.onFolderPicked(uri)
        }
    }
    // The Camera folder, where the picker opens for the suggested choice.
    val imageUri: Uri = remember {
        DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:DCIM/Camera")
    }
    val bottomSheetVisible = remember { mutableStateOf(false) }
    // Set to show the tour again.
    val snackbarVisible = remember { mutableStateOf(false) }
    val content = HomeScreenContent(
        viewModel, navigator, context, pickerLauncher, uiState, onOpenSettings, saveLauncher, imageUri,
        bottomSheetVisible, snackbarVisible,
    )
    Scaffold(
        modifier = modifier ?: Modifier,
        topBar = {
            TopAppBar(
                title = { Text("\u067e\u06cc\u06a9\u200c\u062a\u0627\u06cc\u0645") },
                actions = {
                    IconButton(onClick = { snackbarVisible.value = true }) { Text("\u2753") }
                    IconButton(onClick = onOpenHistory) { Text("\ud83d\udd58") }
                    IconButton(onClick = onOpenAbout) { Text("\u2139\ufe0f") }
                    IconButton(onClick = onOpenSettings) { Text("\u2699\ufe0f") }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        content(padding)
    }
}
