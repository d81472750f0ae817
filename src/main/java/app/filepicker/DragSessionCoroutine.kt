/*
 * Loops until its coroutine is cancelled, awaiting each Main-pass pointer event and ignoring it.
 */
package app.filepicker

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.dragSessionCoroutine() {
    awaitPointerEventScope {
        while (true) awaitPointerEvent(PointerEventPass.Main)
    }
}
