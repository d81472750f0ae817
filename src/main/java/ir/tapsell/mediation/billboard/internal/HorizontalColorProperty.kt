/*
 * Mutable property reference to a loading indicator drawable's color, used by LoadingView to
 * compare and update it; set narrows any Number to Int and throws on non-numbers.
 */
package ir.tapsell.mediation.billboard.internal

import kotlin.jvm.internal.MutablePropertyReference0Impl

// This is indeed a var property
@Suppress("RedundantSetter")
internal class HorizontalColorProperty(receiver: LoadingIndicatorDrawable) :
    MutablePropertyReference0Impl(receiver, LoadingIndicatorDrawable::class.java, "color", "getColor()I", 0) {
    override fun get(): Any? = (receiver as LoadingIndicatorDrawable).color
    override fun set(value: Any?) {
        (receiver as LoadingIndicatorDrawable).color = (value as Number).toInt()
    }
}
