/*
 * Binds a ProgressDrawable's filled flag to a property reference named fill, and each write
 * invalidates the drawable so it redraws.
 */
package ir.tapsell.mediation.billboard.internal

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CircularFillProperty(drawable: ProgressDrawable): MutablePropertyReference0Impl(drawable, ProgressDrawable::class.java, "fill", "getFill()Z", 0) {

	public override fun get(): Any? = (this.receiver as ProgressDrawable).filled
	public override fun set(r: Any?) {
		val receiver = this.receiver as ProgressDrawable
		// A value that is not a Boolean fails this cast with ClassCastException.
		receiver.filled = r as Boolean
		receiver.invalidateSelf()
	}
}
