package ir.tapsell.mediation.billboard.internal

import android.view.View

/**
 * Posted by AspectRatioFrameLayout after a measure pass. At most one post is pending: the layout
 * sets requested before posting and the run clears it. The aspect ratio listener of the layout is
 * not used, so a run has nothing more to hand on.
 */
internal class LayoutRequester(val view: View) : Runnable {
    var requested: Boolean = false

    override fun run() {
        requested = false
    }
}
