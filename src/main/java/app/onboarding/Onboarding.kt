/*
 * Shows the welcome screen of a first start: the logo, a welcome title, a line about renaming
 * photos and videos by capture date in a chosen calendar, and a start button. Tapping the button
 * hands onDone to OnboardingViewModel.finish, which stores hasSeenOnboarding and only then calls
 * onDone, so leaving the screen waits for the settings write to finish.
 */
package app.onboarding

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorvavo.app.R

/**
 * The first screen of a first start. Its button stores hasSeenOnboarding, then onDone opens home.
 */
@Composable
fun OnboardingPage(onDone: () -> Unit, modifier: Modifier? = null) {
    // LocalContext must be the ComponentActivity itself: the view model is scoped to the activity
    // rather than to the navigation entry, and the cast throws for any other context.
    val vm: OnboardingViewModel = viewModel(LocalContext.current as ComponentActivity)
    // A null modifier falls back to a plain Modifier; the content is centred both ways inside 24
    // dp of padding.
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // contentDescription is null, so accessibility services skip the logo.
        Image(painter = painterResource(R.drawable.pictime_logo), contentDescription = null, modifier = Modifier.size(96.dp))
        Spacer(modifier = Modifier.height(16.dp))
        Text("به پیک‌تایم خوش آمدید", style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            "نام عکس‌ها و ویدیوهایتان را بر اساس تاریخ گرفته‌شدن، در تقویم دلخواه، تغییر دهید.",
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        // The larger gap sets the button apart from the two lines of text above it.
        Spacer(modifier = Modifier.height(24.dp))
        // The tap only starts the write; onDone runs later from viewModelScope once edit returns.
        Button(onClick = { vm.finish(onDone) }, modifier = Modifier.fillMaxWidth()) {
            Text("شروع")
        }
    }
}
