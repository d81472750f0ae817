/*
 * Dispatches one two-argument composable call by kind. Kinds 1 to 7 pass index through
 * RuntimeHelpers.updateFlags with bit 0 set, then hand the result and the composer to a render
 * call on owner. Kind 0 and every kind above 7 instead treat index as a position in a lazy list's
 * intervals and render that item. In those list branches, when the low two bits of o2 are binary
 * 10 and the composer is skipping, the group is skipped instead of rendered. The result is always
 * Unit.
 */
package app.core

import content.ContentModel
import functions.TwoArgFunction
import graphics.ImageSource
import icons.IconRenderer
import kotlin.jvm.internal.Lambda
import lazy.LazyInterval
import lazy.LazyItemProvider
import nodes.NodeView
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.RuntimeHelpers
import selection.SelectionManager
import text.SelectionHandlesUi
import views.ViewContent
import widgets.WidgetContent
import widgets.WidgetFrame

class ComposeLambda(
    @JvmField val index: Int,
    @JvmField val kind: Int,
    @JvmField val owner: Any
) : Lambda<Any?>(2),
    TwoArgFunction {

    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
        val composer = o1 as ComposeContext
        if (((o2 as Number).toInt() and 0b11) != 0b10 || !(composer as ComposeContextImpl).isSkipping()) {
            val content = (owner as ItemProvider).content
            val interval = content.intervals.intervalAt(index)
            // Converts the global position to one inside its interval, so an interval starting at
            // 10 with index 13 gives localIndex 3.
            val localIndex = index - interval.startIndex
            val item = interval.value as ListItem
            // Kind 0 renders a ListItem's content with the shared ItemScope.instance, while the
            // else branch renders a LazyInterval block with the provider's own scope.
            val scope = ItemScope.instance
            item.content.render(scope, localIndex, composer, 0)
        }
        else (composer as ComposeContextImpl).skipGroup()
            }
            1 -> {
        val composer = o1 as ComposeContext
        // For kinds 1 to 7, index holds the caller's flags rather than a position; bit 0 is or-ed
        // in before updateFlags, so 6 becomes 7.
        val flags = RuntimeHelpers.updateFlags(index or 0b1)
        android.support.v4.media.session.b_2.c(owner as ContentModel, composer, flags)
            }

            2 -> {
        val composer = o1 as ComposeContext
        val flags = RuntimeHelpers.updateFlags(index or 0b1)
        (owner as NodeView).render(composer, flags)
            }

            3 -> {
        val composer = o1 as ComposeContext
        val flags = RuntimeHelpers.updateFlags(index or 0b1)
        SelectionHandlesUi.render(owner as SelectionManager, composer, flags)
            }

            4 -> {
        val composer = o1 as ComposeContext
        val flags = RuntimeHelpers.updateFlags(index or 0b1)
        (owner as WidgetContent).render(composer, flags)
            }

            5 -> {
        val composer = o1 as ComposeContext
        val flags = RuntimeHelpers.updateFlags(index or 0b1)
        (owner as WidgetFrame).render(composer, flags)
            }

            6 -> {
        val composer = o1 as ComposeContext
        val flags = RuntimeHelpers.updateFlags(index or 0b1)
        (owner as ViewContent).render(composer, flags)
            }

            7 -> {
        val composer = o1 as ComposeContext
        val flags = RuntimeHelpers.updateFlags(index or 0b1)
        IconRenderer.render(owner as ImageSource, composer, flags)
            }

            else -> {
        val composer = o1 as ComposeContext
        if (((o2 as Number).toInt() and 0b11) != 0b10 || !(composer as ComposeContextImpl).isSkipping()) {
            val provider = owner as LazyItemProvider
            val content = provider.content
            val interval = content.intervals.intervalAt(index)
            val localIndex = index - interval.startIndex
            val item = interval.value as LazyInterval
            val block = item.block
            block.render(provider.scope, localIndex, composer, 0)
        }
        else (composer as ComposeContextImpl).skipGroup()
            }
        }
        return Unit
    }
}
