/*
 * Maps a trackColor property reference onto a ProgressBarDrawable's backgroundColor: reads return
 * it, and writes truncate any Number to Int, store it and invalidate the drawable.
 */
package ir.tapsell.mediation.billboard.internal

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class HorizontalTrackColorProperty(drawable: ProgressBarDrawable): MutablePropertyReference0Impl(drawable, ProgressBarDrawable::class.java, "trackColor", "getTrackColor()I", 0) {

	public override fun get(): Any? = (this.receiver as ProgressBarDrawable).backgroundColor
	public override fun set(r: Any?) {
		val receiver = this.receiver as ProgressBarDrawable
		val r = r as Number
		receiver.backgroundColor = r.toInt()
		receiver.invalidateSelf()
	}
}
