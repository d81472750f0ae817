// ScreenshotRecorder and PersistableLinkedList are internal to sentry-android-replay; they are
// reached the way the shrinker left them merged here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tasks

import android.graphics.Bitmap
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.work.WorkerParameters
import app.dispatch.libraryPrivate
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.CancelWorkRunnable
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import io.sentry.IScope
import io.sentry.ReplayRecording
import io.sentry.SpanContext
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.ScreenshotRecorder
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode
import io.sentry.cache.PersistingScopeObserver
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.internal.AdData
import ir.tapsell.mediation.billboard.internal.BillboardAdPage
import ir.tapsell.mediation.billboard.internal.OverlayLayout
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/** Runs one of several small tasks, chosen by [kind], on the captured objects. */
class TaskRunner(
    val target: Any?,
    val kind: Int,
    val callback: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val completer = callback as CallbackToFutureAdapter.Completer<Any?>
                val work = argument as () -> Any?
                if (!(target as AtomicBoolean).get()) {
                    try {
                        completer.set(work.invoke())
                    } catch (e: Throwable) {
                        completer.setException(e)
                    }
                }
            }

            1 -> {
                val completer = callback as CallbackToFutureAdapter.Completer<Any?>
                val work = argument as () -> Any?
                if (!(target as AtomicBoolean).get()) {
                    try {
                        completer.set(work.invoke())
                    } catch (e: Throwable) {
                        completer.setException(e)
                    }
                }
            }

            2 -> {
                val bus = target as Processor
                val holder = callback as WorkerWrapper
                val workItem = argument as WorkerWrapper
                val reschedule = try { holder.future.get() as Boolean } catch (e: InterruptedException) { true } catch (e: ExecutionException) { true }
                // The rest (drop the finished wrapper, log "<id> executed; reschedule = ...", tell
                // the ExecutionListeners) is Processor.onExecuted, which work-runtime keeps private
                // together with the lock, wrapper map and listener list it uses; its own method runs.
                libraryPrivate(
                    bus,
                    Processor::class.java,
                    "onExecuted",
                    WorkerWrapper::class.java to workItem,
                    Boolean::class.javaPrimitiveType!! to reschedule
                )
            }

            3 -> {
                val bus = (target as WorkLauncherImpl).processor
                bus.startWork(callback as StartStopToken, argument as WorkerParameters.RuntimeExtras?)
            }

            4 -> {
                // Cancelling every unfinished work of a tag, inside the database's transaction:
                // CancelWorkRunnable keeps its per-id cancel package-private, so its public form
                // for the tag runs it.
                val database = target as WorkDatabase
                database.runInTransaction {
                    CancelWorkRunnable.forTag(callback as String, argument as WorkManagerImpl).run()
                }
            }

            5 -> {
                val outer = target as ListenableFuture<*>
                val inner = callback as SettableFuture<*>
                val nested = argument as AsyncFunction<Any, Any>
                // Util.transformFutureAsync's inner step is private in media3; the public call
                // builds the same transformed future, which then completes `inner`.
                (inner as SettableFuture<Any>).setFuture(Util.transformFutureAsync(outer as ListenableFuture<Any>, nested))
            }

            6 -> {
                // The completion step of Util.postOrRunWithCompletion (private in media3).
                val outputFuture = target as SettableFuture<Any?>
                try {
                    if (!outputFuture.isCancelled) {
                        (callback as Runnable).run()
                        outputFuture.set(argument)
                    }
                } catch (e: Throwable) {
                    outputFuture.setException(e)
                }
            }

            7 -> {
                val evaluation = argument as DecoderReuseEvaluation?
                (target as AudioRendererEventListener.EventDispatcher).inputFormatChanged(
                    callback as Format,
                    evaluation
                )
            }

            8 -> {
                val error = argument as Exception?
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                (callback as DrmSessionEventListener).onDrmSessionManagerError(
                    dispatcher.windowIndex,
                    dispatcher.mediaPeriodId,
                    error!!
                )
            }

            9 -> {
                val loadData = argument as MediaLoadData?
                val dispatcher = target as MediaSourceEventListener.EventDispatcher
                (callback as MediaSourceEventListener).onUpstreamDiscarded(
                    dispatcher.windowIndex,
                    dispatcher.mediaPeriodId!!,
                    loadData!!
                )
            }

            10 -> {
                val evaluation = argument as DecoderReuseEvaluation?
                (target as VideoRendererEventListener.EventDispatcher).inputFormatChanged(
                    callback as Format,
                    evaluation
                )
            }

            11 -> {
                val rootNode = argument as ViewHierarchyNode?
                // The masking step after the pixel copy is private in ScreenshotRecorder; capture()
                // runs the copy and that step.
                target as Bitmap
                (callback as ScreenshotRecorder).capture()
            }

            12 -> {
                val recording = callback as ReplayRecording?
                val cache = argument as ReplayCache?
                // Writing the recording to the cache is private in PersistableLinkedList; every
                // change to the list writes it, so an empty addAll does.
                (target as PersistableLinkedList).addAll(emptyList())
            }

            13 -> {
                val scope = argument as IScope
                (target as PersistingScopeObserver).setTrace(callback as SpanContext?, scope)
            }

            14 -> {
                val listener = argument as Callback.Custom
                AdCallbackHandler.executeCallback(target as AdCallbackHandler, callback as AdData, listener)
            }

            else -> {
                val data = callback as OverlayLayout
                val html = argument as ConstraintLayout
                BillboardAdPage.pauseOnscreen(target as BillboardAdPage, data, html)
            }
        }
    }

    constructor(target: AtomicBoolean, callback: CallbackToFutureAdapter.Completer<Any?>, argument: () -> Any?)
            : this(target, 1, callback, argument)
}
