@file:JvmName("B_2Kt")
@file:JvmMultifileClass

package android.support.v4.media.session

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.privacy.PrivacyContent

/**
 * Route "privacy_policy": the privacy text under a top bar whose back arrow runs [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun k(onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("حریم خصوصی") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "بازگشت")
                    }
                },
            )
        },
        content = PrivacyContent.PADDED,
    )
}

/**
 * The parts of the privacy screen.
 */
object b_2 {
    /** The header card: lock, "private, no tracking" and its line, on the primary container. */
    @Composable
    fun f() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
            content = PrivacyContent.CARD,
        )
    }

    /** One section: its title in bold and its text below. */
    @Composable
    fun l(title: String, body: String) {
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            Text(
                body,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    /** A full-width card around [content]; a null [modifier] means none. */
    @Composable
    fun n(modifier: Modifier?, content: @Composable () -> Unit) {
        Card(modifier = (modifier ?: Modifier).fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) { content() }
        }
    }
}
