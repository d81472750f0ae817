/*
 * Sets a loading placeholder as a view's foreground. A spinner, a tinted icon or a dots drawable
 * is built from the placeholder's colour, background colour and size, then wrapped in a
 * FitToBoundsDrawable. Sizes travel as one Long, with the width in the upper 32 bits and the
 * height in the lower 32. A size that equals the default marker keeps the drawable's own size.
 * removePlaceholder clears the foreground only when it is such a wrapper.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.Color
import android.view.View
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.FillSize
import ir.tapsell.mediation.billboard.ad.draw.size.MatchConstraint

fun View.applyPlaceholder(placeholder: Placeholder) {
	val drawable = when (placeholder) {
		is Placeholder.Circular -> {
			val spinner = SpinnerDrawable()
			// A missing colour defaults to black, and the same colour is set on the spinner and on
			// its paint.
			val color = placeholder.color?.color ?: Color.BLACK

			spinner.color = color
			spinner.paint.color = color
			spinner.invalidateSelf()

			placeholder.backgroundColor?.color?.apply {
				spinner.backgroundColor = this
				spinner.invalidateSelf()
			}

			// With no size the bounds are left untouched; a non-exact size yields the default
			// marker, so the spinner's default size is used.
			placeholder.size?.packSize()?.apply {
				val s = if (this != BillboardDefaults.defaultLong) {
					this
				} else {
					spinner.defaultSize
				}

				spinner.size = s
				// Unpacking example: a 48 px square packs as (48 shl 32) or 48, so shr 32 gives a
				// width of 48 and the low mask gives a height of 48.
				spinner.setBounds(0, 0, (s shr 32).toInt(), (s and 0xffffffffL).toInt())
				spinner.invalidateSelf()
			}

			spinner
		}
		is Placeholder.Icon -> {
			val iconDrawable = PlaceholderDrawable(context, placeholder.name)

			val color = placeholder.color?.color ?: Color.BLACK

			// Mutating first keeps the tint on this drawable instance instead of on state shared
			// with other drawables from the same resource.
			iconDrawable.drawable.mutate()
			iconDrawable.drawable.setTint(color)
			iconDrawable.invalidateSelf()

			placeholder.backgroundColor?.color?.apply {
				iconDrawable.backgroundColor = this
				iconDrawable.invalidateSelf()
			}

			placeholder.size?.packSize()?.apply {
				val s = if (this != BillboardDefaults.defaultLong) {
					this
				} else {
					iconDrawable.size
				}

				iconDrawable.setBounds(0, 0, (s shr 32).toInt(), (s and 0xffffffffL).toInt())
				iconDrawable.invalidateSelf()
			}

			iconDrawable
		}
		is Placeholder.Dots -> {
			val dots = DotsDrawable()

			val color = placeholder.color?.color ?: Color.BLACK

			dots.paint.color = color
			dots.invalidateSelf()

			placeholder.backgroundColor?.color?.apply {
				dots.backgroundColor = this
				dots.invalidateSelf()
			}

			placeholder.size?.packSize()?.apply {
				val s = if (this != BillboardDefaults.defaultLong) {
					this
				} else {
					dots.packedSize
				}

				dots.currentSize = s
				dots.setBounds(0, 0, (s shr 32).toInt(), (s and 0xffffffffL).toInt())
				dots.invalidateSelf()
			}

			dots
		}
	}

	val fitCenter = FitToBoundsDrawable(drawable)

	foreground = fitCenter
}

fun View.removePlaceholder() {
	// Only a foreground set by applyPlaceholder is cleared; any other foreground is kept.
	if (foreground is FitToBoundsDrawable) {
		foreground = null
	}
}

// Packs width into the upper 32 bits and height into the lower 32 bits.
fun DimensionSize.packSize(): Long {
	// An exact size puts the same converted amount in both halves, so the result is always square;
	// if 24 dp converts to 48 px, both halves hold 48.
	return when (this) {
		is DimensionSize.Exact -> {
			((DensityUtils2.dpToPx(amount).toLong() shl 32) or
				(DensityUtils2.dpToPx(amount).toLong() and 0xffffffffL))
		}

		// Constraint, fill and percentage sizes are not measured here, so they map to the marker
		// that makes callers keep the drawable's default size.
		MatchConstraint,
		FillSize,
		is DimensionSize.Percentage -> {
			BillboardDefaults.defaultLong
		}
	}
}
