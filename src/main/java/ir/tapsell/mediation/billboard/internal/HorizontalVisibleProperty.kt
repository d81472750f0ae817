/*
 * Mutable property reference to a loading indicator drawable's visible flag, used by LoadingView
 * to compare and update it; set casts the value to Boolean and throws on other types.
 */
package ir.tapsell.mediation.billboard.internal

import kotlin.jvm.internal.MutablePropertyReference0Impl

// This is indeed a var property
@Suppress("RedundantSetter")
internal class HorizontalVisibleProperty(receiver: LoadingIndicatorDrawable) :
    MutablePropertyReference0Impl(receiver, LoadingIndicatorDrawable::class.java, "visible", "getVisible()Z", 0) {
    override fun get(): Any? = (receiver as LoadingIndicatorDrawable).visible
    override fun set(value: Any?) {
        (receiver as LoadingIndicatorDrawable).visible = value as Boolean
    }
}
