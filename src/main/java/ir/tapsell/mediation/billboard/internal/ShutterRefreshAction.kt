package ir.tapsell.mediation.billboard.internal

internal class ShutterRefreshAction(
  private val videoSurface: VideoSurface
) : () -> Unit {
  override fun invoke() {
    refreshShutter(videoSurface)
  }
}
