// ProcessLifecycleOwner's dispatch steps, AndroidComposeViewAccessibilityDelegateCompat and
// AndroidContentCaptureManager are internal to their libraries; they are reached the way the
// shrinker left them merged here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.content.Context
import androidx.activity.ComponentDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import androidx.work.impl.workers.ConstraintTrackingWorker
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.WindowRecorder
import io.sentry.util.FileUtils
import ir.tapsell.mediation.billboard.internal.tpslev
import ir.tapsell.mediation.billboard.internal.tpslhs
import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider
import ir.tapsell.sdk.tpslam
import java.io.File
import kotlinx.coroutines.Job

// Runs one of several deferred single-argument UI actions, selected by id.
class UiTaskRunnable(val m: Any?, val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> TapsellAdvertisingIdProvider.c(m as Context?)
            // AndroidComposeView keeps this step (clear the hover-exit flag, check the saved
            // ACTION_HOVER_EXIT event, dispatch it) in a private Runnable; it is run.
            1 -> (libraryPrivateField(m as AndroidComposeView, AndroidComposeView::class.java, "sendHoverExitEvent") as Runnable).run()
            // The delegate keeps this step (measureAndLayout, then checkForSemanticsChanges, each
            // in a trace section, then clear the scheduled flag) in a private Runnable; it is run.
            2 -> (libraryPrivateField(
                m as AndroidComposeViewAccessibilityDelegateCompat,
                AndroidComposeViewAccessibilityDelegateCompat::class.java,
                "semanticsChangeChecker"
            ) as Runnable).run()
            3 -> {
                // ON_PAUSE, then ON_STOP if the pause is still in force.
                val owner = m as ProcessLifecycleOwner
                owner.dispatchPauseIfNeeded()
                owner.dispatchStopIfNeeded()
            }
            // ConstraintTrackingWorker starts its tracked work on the background executor with
            // this step, which it keeps private.
            4 -> libraryPrivate(
                null,
                ConstraintTrackingWorker::class.java,
                "startWork\$lambda\$0",
                ConstraintTrackingWorker::class.java to m as ConstraintTrackingWorker
            )
            5 -> {
                // A null job is allowed and does nothing.
                val job = m as Job?
                job?.cancel(null)
            }
            // TextInputServiceAndroid keeps this step (clear the pending frame callback, fold the
            // queued start/stop/show/hide commands into one restart and keyboard change) private.
            6 -> {
                val session = m as TextInputServiceAndroid
                libraryPrivate(
                    null,
                    TextInputServiceAndroid::class.java,
                    "sendInputCommand\$lambda\$1",
                    TextInputServiceAndroid::class.java to session
                )
            }
            7 -> (m as () -> Any?).invoke()
            8 -> (m as () -> Any?).invoke()
            9 -> libraryPrivate(m as DefaultAnalyticsCollector, DefaultAnalyticsCollector::class.java, "releaseInternal")
            // ComponentActivity's fully-drawn executor (a private class) runs its pending
            // Runnable once and then clears it.
            10 -> libraryPrivate(null, m!!.javaClass, "execute\$lambda\$0", m.javaClass to m)
            // ComponentDialog's back fallback (the dialog's own onBackPressed), kept private.
            11 -> libraryPrivate(
                null,
                ComponentDialog::class.java,
                "onBackPressedDispatcher\$lambda\$1",
                ComponentDialog::class.java to m as ComponentDialog
            )
            // AndroidContentCaptureManager keeps this step (sync added and removed nodes against
            // the previous snapshot, send changed text, take a new snapshot) in a private Runnable.
            12 -> libraryPrivate(
                null,
                AndroidContentCaptureManager::class.java,
                "contentCaptureChangeChecker\$lambda\$0",
                AndroidContentCaptureManager::class.java to m as AndroidContentCaptureManager
            )
            13 -> libraryPrivate(
                null,
                ReplayIntegration::class.java,
                "finalizePreviousReplay\$lambda\$5",
                ReplayIntegration::class.java to m as ReplayIntegration
            )
            14 -> libraryPrivate(
                null,
                WindowRecorder::class.java,
                "start\$lambda\$1",
                WindowRecorder::class.java to m as WindowRecorder
            )
            15 -> FileUtils.deleteRecursively(m as File?)
            16 -> tpslam.b(m as tpslam?)
            17 -> {
                val view = m as View
                (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
            }
            18 -> tpslhs.tpsla(m as tpslev?)
            // DefaultTimeBar's stopScrubbing(false) and PlayerControlView's updateProgress are
            // private; the Runnables the views keep for them run them.
            19 -> (libraryPrivateField(m as DefaultTimeBar, DefaultTimeBar::class.java, "stopScrubbingRunnable") as Runnable).run()
            else -> (libraryPrivateField(m as PlayerControlView, PlayerControlView::class.java, "updateProgressAction") as Runnable).run()
        }
    }
}
