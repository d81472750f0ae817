/*
 * Shows the about route: a Scaffold whose top bar takes its title and back icon from
 * AboutSingletons, with the back button running onBack, over AboutScreenContent.
 */
@file:JvmName("SettingsScreens")
@file:JvmMultifileClass

package screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import app.compose.AboutScreenContent
import app.compose.AboutSingletons

/**
 * Route "about": the about body under a top bar whose back arrow runs [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen(onBack: () -> Unit) {
    // The scaffold's padding goes to the content so that it starts below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = AboutSingletons.title,
                navigationIcon = { IconButton(onClick = onBack, content = AboutSingletons.backIcon) },
            )
        },
    ) { padding ->
        AboutScreenContent(padding)
    }
}
