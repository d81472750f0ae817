/*
 * Exposes a ProgressBarDrawable's barColor as a property reference named color; writes truncate
 * any Number to Int and invalidate the drawable to redraw it.
 */
package ir.tapsell.mediation.billboard.internal

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HorizontalColorProperty2(drawable: ProgressBarDrawable): MutablePropertyReference0Impl(drawable, ProgressBarDrawable::class.java, "color", "getColor()I", 0) {

	public override fun get(): Any? = (this.receiver as ProgressBarDrawable).barColor
	public override fun set(r: Any?) {
		val receiver = this.receiver as ProgressBarDrawable
		val r = r as Number
		receiver.barColor = r.toInt()
		receiver.invalidateSelf()
	}
}
