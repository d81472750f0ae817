/*
 * Wraps a ProgressDrawable's progress as a bound property reference; a write stores the value as a
 * Float and starts the sweep animator toward it.
 */
package ir.tapsell.mediation.billboard.internal

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CircularProgressProperty(drawable: ProgressDrawable) : MutablePropertyReference0Impl(
	drawable,
	ProgressDrawable::class.java,
	"progress",
	"getProgress()F",
	0
) {
	override fun get(): Any? = (this.receiver as ProgressDrawable).progress

	override fun set(r: Any?) {
		val receiver = this.receiver as ProgressDrawable
		receiver.progress = (r as Number).toFloat()
		// The cast above smart-casts r to Number, so toFloat works here without a second cast.
		receiver.sweepAnimator.animateTo(r.toFloat())
	}
}
