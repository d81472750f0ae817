/*
 * Exposes a ProgressDrawable's primaryColor as a bound mutable property reference named color, so
 * writes update the drawable and redraw it.
 */
package ir.tapsell.mediation.billboard.internal

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CircularColorProperty2(drawable: ProgressDrawable): MutablePropertyReference0Impl(drawable, ProgressDrawable::class.java, "color", "getColor()I", 0) {

	public override fun get(): Any? = (this.receiver as ProgressDrawable).primaryColor
	public override fun set(r: Any?) {
		val receiver = this.receiver as ProgressDrawable
		// Any Number is accepted and truncated to an Int color.
		val r = r as Number
		receiver.primaryColor = r.toInt()
		receiver.invalidateSelf()
	}
}
