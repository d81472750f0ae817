/*
 * Links a property reference named visible to the drawable's spinning flag; a write stores the
 * Boolean and runs the expand animator with the same value.
 */
package ir.tapsell.mediation.billboard.internal

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CircularVisibleProperty2(drawable: ProgressDrawable): MutablePropertyReference0Impl(drawable, ProgressDrawable::class.java, "visible", "getVisible()Z", 0) {

	public override fun get(): Any? = (this.receiver as ProgressDrawable).spinning
	public override fun set(r: Any?) {
		val receiver = this.receiver as ProgressDrawable
		val z = r as Boolean
		receiver.spinning = z
		receiver.expandAnimator.animate(z)
	}
}
