package app.tasks

import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.work.impl.WorkDatabase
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
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.tpsla
import ir.tapsell.mediation.billboard.internal.tpsle
import ir.tapsell.mediation.billboard.internal.tpslf
import ir.tapsell.mediation.billboard.internal.tpslg
import app.functional.NoArgFunction
import app.futures.Completer
import app.futures.FutureHolder
import app.util.ResultUtils
import app.work.launch.ProcessorLauncher
import app.work.setup.ChannelRequest
import app.work.setup.EventBus
import app.work.setup.EventSubscriber
import app.work.setup.SessionHandle
import app.work.setup.WorkItem
import app.work.utils.InputRouter
import app.settings.InputServiceHolder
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
                val completer = callback as Completer
                val work = argument as NoArgFunction
                if (!(target as AtomicBoolean).get()) {
                    try {
                        completer.complete(work.invoke())
                    } catch (e: Throwable) {
                        completer.fail(e)
                    }
                }
            }

            1 -> {
                val completer = callback as Completer
                val work = argument as NoArgFunction
                if (!(target as AtomicBoolean).get()) {
                    try {
                        completer.complete(work.invoke())
                    } catch (e: Throwable) {
                        completer.fail(e)
                    }
                }
            }

            2 -> {
                val bus = target as EventBus
                val holder = callback as FutureHolder
                val workItem = argument as WorkItem
                val reschedule = try { holder.future.get() as Boolean } catch (e: InterruptedException) { true } catch (e: ExecutionException) { true }
                synchronized(bus.lock) {
                    val record0 = ResultUtils.toRecord(workItem.workId)
                    val id = record0.name
                    val current = bus.findRecord(id)
                    if (current === workItem) bus.removeRecord(id)
                    Logger.instance().log(EventBus.TAG, EventBus::class.java.simpleName + " " + id + " executed; reschedule = " + reschedule)
                    val subscribers = bus.subscribers as ArrayList<EventSubscriber>
                    for (s in subscribers) s.onExecuted(record0, reschedule)
                }
            }

            3 -> {
                val bus = (target as ProcessorLauncher).eventBus as EventBus
                bus.enqueue(callback as ChannelRequest, argument as InputServiceHolder)
            }

            4 -> {
                val items = (target as WorkDatabase).w().p(callback as String) as ArrayList<String>
                for (id in items) InputRouter.route(argument as SessionHandle, id)
            }

            5 -> {
                val outer = target as ListenableFuture<*>
                val inner = callback as SettableFuture<*>
                val nested = argument as AsyncFunction<Any?, Any?>
                Util.c(outer, inner, nested)
            }

            6 -> {
                Util.a(target as SettableFuture<*>, callback as Runnable, argument)
            }

            7 -> {
                val evaluation = argument as DecoderReuseEvaluation?
                AudioRendererEventListener.EventDispatcher.g(
                    target as AudioRendererEventListener.EventDispatcher,
                    callback as Format,
                    evaluation
                )
            }

            8 -> {
                val error = argument as Exception?
                DrmSessionEventListener.EventDispatcher.e(
                    target as DrmSessionEventListener.EventDispatcher,
                    callback as DrmSessionEventListener,
                    error
                )
            }

            9 -> {
                val loadData = argument as MediaLoadData?
                MediaSourceEventListener.EventDispatcher.e(
                    target as MediaSourceEventListener.EventDispatcher,
                    callback as MediaSourceEventListener,
                    loadData
                )
            }

            10 -> {
                val evaluation = argument as DecoderReuseEvaluation?
                VideoRendererEventListener.EventDispatcher.h(
                    target as VideoRendererEventListener.EventDispatcher,
                    callback as Format,
                    evaluation
                )
            }

            11 -> {
                val rootNode = argument as ViewHierarchyNode?
                ScreenshotRecorder.b(target as Bitmap, callback as ScreenshotRecorder, rootNode)
            }

            12 -> {
                val recording = callback as ReplayRecording?
                val cache = argument as ReplayCache?
                PersistableLinkedList.a(target as PersistableLinkedList, recording, cache)
            }

            13 -> {
                val scope = argument as IScope
                PersistingScopeObserver.c(target as PersistingScopeObserver, callback as SpanContext?, scope)
            }

            14 -> {
                val listener = argument as Callback.Custom
                tpsla.tpsla(target as tpsla, callback as tpslg, listener)
            }

            else -> {
                val data = callback as tpsle
                val html = argument as ConstraintLayout
                tpslf.tpsla(target as tpslf, data, html)
            }
        }
    }

    constructor(target: AtomicBoolean, callback: Completer, argument: NoArgFunction)
            : this(target, 1, callback, argument)
}
