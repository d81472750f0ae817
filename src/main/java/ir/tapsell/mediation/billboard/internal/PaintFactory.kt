/*
 * Supplies a new anti-aliased, half-transparent dark gray Paint on each call.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.Color
import android.graphics.Paint

internal object PaintFactory : () -> Paint {


  override fun invoke(): Paint {
    return Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.DKGRAY
      // This is set after color, because assigning color also replaces the alpha.
      alpha = 128
    }
  }
}
