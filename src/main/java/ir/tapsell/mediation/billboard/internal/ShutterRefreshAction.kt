/*
 * Callback that asks the billboard player view to refresh its shutter.
 */
package ir.tapsell.mediation.billboard.internal

internal class ShutterRefreshAction(
  private val videoSurface: BillboardPlayerView
) : () -> Unit {
  override fun invoke() {
    videoSurface.updateShutter()
  }
}
