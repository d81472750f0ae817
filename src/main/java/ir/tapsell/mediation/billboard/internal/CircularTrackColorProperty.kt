/*
 * Maps a property reference named trackColor onto the drawable's secondaryColor: reads return it,
 * and writes truncate any Number to Int, store it and request a redraw.
 */
package ir.tapsell.mediation.billboard.internal

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CircularTrackColorProperty(drawable: ProgressDrawable): MutablePropertyReference0Impl(drawable, ProgressDrawable::class.java, "trackColor", "getTrackColor()I", 0) {

	public override fun get(): Any? = (this.receiver as ProgressDrawable).secondaryColor
	public override fun set(r: Any?) {
		val receiver = this.receiver as ProgressDrawable
		val r = r as Number
		receiver.secondaryColor = r.toInt()
		receiver.invalidateSelf()
	}
}
