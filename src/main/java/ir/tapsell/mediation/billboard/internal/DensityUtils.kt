/*
 * Converts a density-independent size to pixels for the context's screen.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.util.DisplayMetrics

internal inline fun Int.scaleForDensity(context: Context): Int {
  // Multiplying before dividing truncates only once; for example, 10 at 480 dpi gives 4800 / 160 =
  // 30.
  return context.resources.displayMetrics.densityDpi * this / DisplayMetrics.DENSITY_DEFAULT
}
