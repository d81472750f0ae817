package app.filepicker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect

/**
 * Where the home controls that the tour points at sit on screen, in root coordinates: the folder
 * picker (widthState), the rename button (heightState) and the settings summary (paddingState).
 * Each stays null until its control has been laid out.
 */
class HomeNavigator {
    val widthState: MutableState<Rect?> = mutableStateOf(null)
    val heightState: MutableState<Rect?> = mutableStateOf(null)
    val paddingState: MutableState<Rect?> = mutableStateOf(null)

    // The spotlight rectangle for a tour target, or null when it has none or is not laid out.
    fun boundsOf(target: TourTarget): Rect? =
        when (target) {
            TourTarget.Folder -> widthState.value
            TourTarget.Rename -> heightState.value
            TourTarget.Settings -> paddingState.value
            TourTarget.None -> null
        }
}
