/*
 * Gives a view an outline that follows its billboard shape, so the view can be clipped or shadowed
 * to it. Uniform rounding becomes a round rect, per-corner rounding becomes a path, and a circle
 * becomes an oval. Sizes are read from the view passed at construction, so getOutline must run
 * after that view has been laid out.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import ir.tapsell.mediation.billboard.ad.draw.shape.Circle
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape

internal class ShapeOutlineProvider(
    private val shape: Shape,
    private val view: View
) : ViewOutlineProvider() {

  override fun getOutline(view: View, outline: Outline) {
    when (shape) {
      is Shape.AllRounded -> {
        // The rect spans the whole view, and a single radius applies to all four corners.
        outline.setRoundRect(
            0, 0, this.view.width, this.view.height, shape.radius.toFloat()
        )
      }

      is Shape.Rounded -> {
        val path = Path()
        val fl_width = this.view.width.toFloat()
        val fl_height = this.view.height.toFloat()
        val topLeftRadius = shape.topLeftRadius.toFloat()
        val topRightRadius = shape.topRightRadius.toFloat()
        val bottomRightRadius = shape.bottomRightRadius.toFloat()
        val bottomLeftRadius = shape.bottomLeftRadius.toFloat()
        // The array holds an x and a y radius for each corner, in the order top-left, top-right,
        // bottom-right, bottom-left; so topLeftRadius 8 fills the first two slots.
        path.addRoundRect(
            0f,
            0f,
            fl_width,
            fl_height,
            floatArrayOf(
                topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius
            ), Path.Direction.CW
        )
        // From API 30, setPath accepts any path. Earlier levels only offer setConvexPath for an
        // outline made from a path.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          outline.setPath(path)
        } else {
          @Suppress("DEPRECATION")
          outline.setConvexPath(path)
        }
      }

      is Circle -> {
        // The diameter is the shorter side, anchored at the top-left; a 200 by 100 view gives an
        // oval from (0,0) to (100,100).
        val minSize: Int = minOf(this.view.width, this.view.height)
        outline.setOval(0, 0, minSize, minSize)
      }
    }
  }

}
