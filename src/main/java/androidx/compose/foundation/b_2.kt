/*
 * Builds a clickable modifier chain during composition. It remembers one MutableInteractionSource
 * across recompositions and applies indication from field a through that source. It then appends a
 * ClickableElement that shares the same source and takes its enabled flag, label, role and click
 * callback from fields b, c, d and f, with indicationNodeFactory left null. A start and an end
 * replaceable group bracket the work.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import kotlin.jvm.internal.Lambda

class b_2(
    @JvmField val a: Indication?,
    @JvmField val b: Boolean,
    @JvmField val c: String?,
    @JvmField val d: Role?,
    @JvmField val f: () -> Unit,
) : Lambda<Modifier>(3), (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ): Modifier {
        composer.startReplaceableGroup(-1525724089)
        var remembered = composer.rememberedValue()
        // Composer.Empty marks a slot that holds nothing yet, so only the first composition
        // creates the source, and later compositions read back the same instance.
        if (remembered === Composer.Empty) {
            remembered = MutableInteractionSource()
            composer.updateRememberedValue(remembered)
        }
        val interactionSource = remembered as MutableInteractionSource
        // The incoming modifier is not used; the chain starts from a fresh Modifier.
        val indicated = Modifier.indication(interactionSource, a)
        val liftedEnabled = b
        val liftedOnClick = f
        val liftedOnClickLabel = c
        val liftedRole = d
        val result = indicated.then(
            ClickableElement(
                interactionSource = interactionSource,
                indicationNodeFactory = null,
                enabled = liftedEnabled,
                onClickLabel = liftedOnClickLabel,
                role = liftedRole,
                onClick = liftedOnClick,
            ),
        )
        composer.endReplaceableGroup()
        return result
    }
}
