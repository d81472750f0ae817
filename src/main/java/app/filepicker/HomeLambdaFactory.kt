package app.filepicker

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

/**
 * Records where a tour target was laid out; mode picks the holder state as in SetValueAction
 * (0 folder picker, 1 rename button, 2 settings summary).
 */
class HomeLambdaFactory(val navigator: HomeNavigator, val mode: Int) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        SetValueAction(navigator, mode).invoke(coordinates.boundsInRoot())
    }
}
