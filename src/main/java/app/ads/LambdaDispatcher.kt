/*
 * Packs many small one-argument lambdas into one class. The kind given at construction picks which
 * branch invoke runs. Each branch casts arg to the type it expects and returns a value or Unit. A
 * wrong arg type throws ClassCastException, except for kind 5, which yields null. Any kind outside
 * 0 to 12 falls to the else branch, which sets showResetDialog.
 */
package app.ads

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptionsBuilder
import app.model.Entry
import app.rename.RenameItem
import app.rename.RenameUiState
import app.rename2.FrameTextMode
import app.rename2.Settings2
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.math.sin

class LambdaDispatcher(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            // Regex replacement that keeps the first capture group.
            0 -> (arg as MatchResult).groupValues[1]
            // Ignores arg and returns a 400 ms cross-fade content transform.
            1 -> fadeIn(tween(400)) togetherWith fadeOut(tween(400))
            // Kinds 2 and 3 behave identically.
            2 -> (arg as Settings2).copy(isPro = true)
            3 -> (arg as Settings2).copy(isPro = true)
            4 -> (arg as Entry).id
            5 -> arg as? CoroutineDispatcher
            6 -> {
                // Background texture: 38 faint horizontal sine waves.
                with(arg as DrawScope) {
                    val strokeWidth = 0.6.dp.toPx()
                    val lineColor = Color(0xFF7C5BB0).copy(alpha = 0.13f)
                    val amplitude = size.height * 0.04f
                    val wavelength = size.width * 0.55f
                    for (i in 0 until 38) {
                        val path = Path()
                        // Lines are spaced evenly and skip both edges: with a height of 390, i=0
                        // sits at y=10 and i=37 at y=380.
                        val baseY = (i + 1f) * size.height / (38 + 1f)
                        // Each line gets its own phase, so the waves do not line up vertically.
                        val phase = i * 0.37f
                        path.moveTo(0f, sin(phase) * amplitude + baseY)
                        var x = 0f
                        while (x <= size.width) {
                            // 6.2831855 is 2π, so one full wave spans wavelength, which is 55% of
                            // the width; points are sampled every 6 px.
                            path.lineTo(x, sin(x / wavelength * 6.2831855f + phase) * amplitude + baseY)
                            x += 6f
                        }
                        drawPath(path, lineColor, style = Stroke(width = strokeWidth))
                    }
                }
                Unit
            }
            7 -> {
                (arg as NavOptionsBuilder).popUpTo("onboarding") { inclusive = true }
                Unit
            }
            8 -> (arg as RenameItem).key
            9 -> {
                // Only checks that arg is a Boolean, throwing otherwise, and returns Unit.
                arg as Boolean
                Unit
            }
            10 -> (arg as RenameUiState).copy(showInfoDialog = true)
            11 -> (arg as RenameUiState).copy(showUnlockDialog = true)
            12 -> {
                val state = arg as Settings2
                // Toggles between the two output modes; the when covers both cases exhaustively.
                val nextMode =
                    when (state.outputMode) {
                        FrameTextMode.ReplaceInPlace -> FrameTextMode.SaveToPictimeFolder
                        FrameTextMode.SaveToPictimeFolder -> FrameTextMode.ReplaceInPlace
                    }
                state.copy(outputMode = nextMode)
            }
            else -> (arg as RenameUiState).copy(showResetDialog = true)
        }
}
