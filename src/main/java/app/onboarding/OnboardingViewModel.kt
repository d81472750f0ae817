package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.SettingsRepository
import kotlinx.coroutines.launch

/**
 * View model of the onboarding route: finishing it stores hasSeenOnboarding, so the next start
 * opens the home screen.
 */
class OnboardingViewModel(
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    /**
     * onDone runs once the flag is stored.
     */
    fun finish(onDone: () -> Unit) {
        viewModelScope.launch {
            settingsRepository.edit { it.copy(hasSeenOnboarding = true) }
            onDone()
        }
    }
}
