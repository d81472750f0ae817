/*
 * Builds a vertical scroll modifier chain during composition from the ScrollState in field a. A
 * ScrollSemanticsElement is built from the state, the enabled flag, the fling behavior and the
 * reverse flag. y0.e receives that element together with Orientation.Vertical, those same values
 * and the state's internalInteractionSource. A ScrollingLayoutElement built from the state and the
 * reverse flag is chained after that result, and start and end replaceable group calls bracket the
 * work.
 */
package androidx.compose.foundation

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import s.y0

class e_2(
    @JvmField val a: ScrollState,
    @JvmField val b: Boolean,
    @JvmField val c: FlingBehavior?,
    @JvmField val d: Boolean,
) : Lambda<Modifier>(3), (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
        composer.startReplaceableGroup(1478351300)
        val liftedScrollState = a
        val liftedIsEnabled = b
        val liftedFlingBehavior = c
        val liftedIsReverse = d
        // The incoming modifier is not used; the chain starts from the semantics element.
        val result =
            y0.e(
                ScrollSemanticsElement(liftedScrollState, liftedIsEnabled, liftedFlingBehavior, liftedIsReverse),
                liftedScrollState,
                Orientation.Vertical,
                liftedIsReverse,
                liftedIsEnabled,
                liftedFlingBehavior,
                liftedScrollState.internalInteractionSource,
                null,
                composer,
                64,
            ).then(ScrollingLayoutElement(liftedScrollState, liftedIsReverse))
        // Closes the group opened at the start before the result is returned.
        composer.endReplaceableGroup()
        return result
    }
}
