/*
 * Mutable property reference to a spinner drawable's visible flag, used by LoadingView to compare
 * and update it; set casts to Boolean and throws on other types.
 */
package ir.tapsell.mediation.billboard.internal

import kotlin.jvm.internal.MutablePropertyReference0Impl

// This is indeed a var property
@Suppress("RedundantSetter")
internal class CircularVisibleProperty(receiver: SpinnerDrawable) :
    MutablePropertyReference0Impl(receiver, SpinnerDrawable::class.java, "visible", "getVisible()Z", 0) {
    override fun get(): Any? = (receiver as SpinnerDrawable).visible
    override fun set(value: Any?) {
        (receiver as SpinnerDrawable).visible = value as Boolean
    }
}
