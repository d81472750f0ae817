/*
 * Backs a progress property reference with a ProgressBarDrawable: writes store the value as a
 * Float, then ask the bar animator to animate to it.
 */
package ir.tapsell.mediation.billboard.internal

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HorizontalProgressProperty(drawable: ProgressBarDrawable) : MutablePropertyReference0Impl(
	drawable,
	ProgressBarDrawable::class.java,
	"progress",
	"getProgress()F",
	0
) {
	override fun get(): Any? = (this.receiver as ProgressBarDrawable).progress

	override fun set(r: Any?) {
		val receiver = this.receiver as ProgressBarDrawable
		receiver.progress = (r as Number).toFloat()
		receiver.barAnimator.animateTo(r.toFloat())
	}
}
