/*
 * Stores a composable call's target and up to four arguments, so the call can be replayed as a
 * two-argument function of a composer and a number. The first constructor fixes variant 0 with a
 * key string and a key set. The second takes any target and variant. invoke casts the stored
 * fields back to the types that the chosen call expects and computes the changed flags. It then
 * makes the call and returns Unit.
 */
package app.persistent

import android.content.Context
import android.view.View
import androidx.compose.ui.viewinterop.AndroidView
import app.control.Control
import app.control.ControlState
import app.control.ControlStyle
import app.core.ActionHandler
import app.runtime.Composer
import app.runtime.updateChangedFlags
import app.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Two-argument lambda that re-invokes a composable with its captured arguments.
 * [variant] selects the target: 0 a [ComposableSlot], 1 [AndroidView], otherwise [Control].
 */
class ComposableLambda : Lambda<Any?>, (Any?, Any?) -> Any? {
    /**
     * Fixed at construction. Only the first constructor guarantees 0, and the second accepts any
     * value.
     */
    val variant: Int
    /**
     * Its runtime type must match variant, because invoke casts it without checking: a
     * ComposableSlot, a View factory, or a ControlState.
     */
    val target: Any?
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val changed: Int

    constructor(
        delegate: ComposableSlot,
        key: String,
        keys: Set<*>,
        third: Any?,
        fourth: Any?,
        changed: Int,
    ) : super(2) {
        variant = 0
        target = delegate
        first = key
        second = keys
        this.third = third
        this.fourth = fourth
        this.changed = changed
    }

    constructor(
        target: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Function1<*, *>,
        changed: Int,
        variant: Int,
    ) : super(2) {
        this.variant = variant
        this.target = target
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.changed = changed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Any?,
        ignored: Any?,
    ): Any? {
        // The field types are only checked here through the casts. A mismatch between variant and
        // the stored values throws ClassCastException when invoked, not when built.
        when (variant) {
            0 -> {
                // The second argument must be a Number. It is cast and converted, and the result
                // is discarded.
                val currentComposer = composer as Composer
                (ignored as Number).toInt()
                // The low bit is set on the result of updateChangedFlags here, whereas the other
                // branches set it on changed before the call.
                val flags = updateChangedFlags(changed) or 1
                val keys = second as Set<*>
                (target as ComposableSlot).invoke(first as String, keys, third, fourth, currentComposer, flags)
            }
            1 -> {
                val currentComposer = composer as Composer
                (ignored as Number).toInt()
                val flags = updateChangedFlags(changed or 1)
                // The stored fields map to the AndroidView parameters in their stored order:
                // target, first, second, third, fourth.
                val modifier = first as Modifier
                val onReset = second as (View) -> Unit
                AndroidView(
                    target as (Context) -> View,
                    modifier,
                    onReset,
                    third as (View) -> Unit,
                    fourth as (View) -> Unit,
                    currentComposer,
                    flags,
                )
            }
            else -> {
                val currentComposer = composer as Composer
                (ignored as Number).toInt()
                val flags = updateChangedFlags(changed or 1)
                // Here the fields do not follow parameter order: first is the action, second the
                // modifier, and fourth the handler.
                val handler = fourth as ActionHandler
                val onAction = first as () -> Unit
                val modifier = second as Modifier
                Control(target as ControlState, onAction, modifier, third as ControlStyle, handler, currentComposer, flags)
            }
        }
        // Unit is returned whatever the replayed composable produces.
        return Unit
    }
}
