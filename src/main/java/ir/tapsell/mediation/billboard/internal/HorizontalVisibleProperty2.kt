/*
 * Links a visible property reference to a ProgressBarDrawable's running flag; a write stores the
 * Boolean and runs the expand animator with the same value.
 */
package ir.tapsell.mediation.billboard.internal

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HorizontalVisibleProperty2(drawable: ProgressBarDrawable): MutablePropertyReference0Impl(drawable, ProgressBarDrawable::class.java, "visible", "getVisible()Z", 0) {

	public override fun get(): Any? = (this.receiver as ProgressBarDrawable).running
	public override fun set(r: Any?) {
		val receiver = this.receiver as ProgressBarDrawable
		val z = r as Boolean
		receiver.running = z
		receiver.expandAnimator.animate(z)
	}
}
