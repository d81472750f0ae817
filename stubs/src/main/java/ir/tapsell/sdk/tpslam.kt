// STAND-IN for the older Tapsell ad SDK (see ir/tapsell/sdk/Tapsell.kt), kept under the shrunk name its
// caller (app.dispatch.UiTaskRunnable kind 16) uses: a deferred task that b() runs on the UI thread.
package ir.tapsell.sdk

class tpslam(private val task: Runnable?) {
    companion object {
        @JvmStatic
        fun b(pending: tpslam?) {
            pending?.task?.run()
        }
    }
}
