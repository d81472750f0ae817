/*
 * Shows the contact route: a Material 3 scaffold whose top bar holds a title and a back arrow tied
 * to onBack, with SupportScreenContent filling the body.
 */
package contact

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.support.SupportScreenContent

/**
 * Route "contact": the support rows under a top bar whose back arrow runs [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // The content lambda's padding holds the top bar's height, and passing it on keeps the support
    // rows from drawing under the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("تماس با ما") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The auto-mirrored arrow flips in right-to-left layouts, so it keeps
                        // pointing back.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "بازگشت")
                    }
                },
            )
        },
    ) { padding ->
        SupportScreenContent(padding, context)
    }
}
