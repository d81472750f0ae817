// AndroidContentCaptureManager is internal to compose ui; it is reached the way the shrinker left
// it merged here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.app.Application
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.util.LongSparseArray
import android.view.translation.ViewTranslationResponse
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.room.TransactionExecutor
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.CancelWorkRunnable
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalNotification
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import io.sentry.Breadcrumb
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector
import io.sentry.android.ndk.NdkScopeObserver
import io.sentry.cache.PersistingScopeObserver
import io.sentry.protocol.Contexts
import io.sentry.protocol.Request
import io.sentry.protocol.SentryId
import io.sentry.protocol.User
import ir.tapsell.sdk.TapsellPlatformController
import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider
import ir.tapsell.sdk.tpslbh
import java.util.UUID

// Runs one of several deferred two-argument actions, selected by id.
class ActionRunnable(val m: Any?, val id: Int, val value: Any?) : Runnable {
    /**
     * Every branch casts m and value to the types its id expects, so the constructor arguments
     * must match the id. A mismatch fails with ClassCastException when run() executes, not when
     * the runnable is built. Generic type arguments are not checked by these casts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Ids 0 to 28 are matched explicitly. Any other id, including a negative one, falls to the
        // else branch and is treated as a TapsellPlatformController call, not rejected.
        when (id) {
            // Ids 0 and 1 cast m to a nullable Context, so a null m reaches the provider
            // unchanged. They differ in the listener type carried by value.
            0 -> TapsellAdvertisingIdProvider.b(
                m as Context?,
                value as TapsellAdvertisingIdProvider.AdvertisingIdListener?
            )
            1 -> {
                val listener = value as tpslbh?
                TapsellAdvertisingIdProvider.a(m as Context?, listener)
            }
            2 -> {
                val command = m as Runnable
                val executor = value as TransactionExecutor
                // scheduleNext sits in finally, so the executor is told to move on even when the
                // command throws. The exception still propagates afterwards.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            3 -> {
                // Processor keeps its lock and listener list private.
                val bus = m as Processor
                val event = value as WorkGenerationalId
                // Listeners are notified while holding the lock read for mLock, with
                // needsReschedule false for the given generational id. If that lock reads as null,
                // the !! throws before any listener runs.
                synchronized(libraryPrivateField(bus, Processor::class.java, "mLock")!!) {
                    // The list is iterated inside the lock, so changes made under the same lock
                    // cannot interleave with the loop.
                    for (subscriber in libraryPrivateField(bus, Processor::class.java, "mOuterListeners") as List<*>) {
                        (subscriber as ExecutionListener).onExecuted(event, false)
                    }
                }
            }
            // TimeLimiter keeps its launcher private; 3 is WorkInfo.STOP_REASON_TIMEOUT.
            4 -> (libraryPrivateField(m as TimeLimiter, TimeLimiter::class.java, "launcher") as WorkLauncher)
                .stopWork(value as StartStopToken, 3)
            5 -> {
                // The list is cast without its element type. Each element is cast to
                // ConstraintListener only when reached, so a wrong element fails partway, after
                // earlier listeners were already notified.
                val iterator = (m as List<*>).iterator()
                // value is cast to ConstraintTracker once per listener, so with an empty list it
                // is never checked and nothing happens.
                while (iterator.hasNext()) {
                    (iterator.next() as ConstraintListener<Any?>).onConstraintChanged((value as ConstraintTracker<Any?>).state)
                }
            }
            6 -> {
                // The id is routed in its standard 36-character text form, for example
                // 123e4567-e89b-12d3-a456-426614174000.
                // CancelWorkRunnable keeps its per-id cancel package-private; its public form for
                // the id runs it, inside the database's transaction.
                val id = value as UUID
                // forId only builds the runnable, and run() executes it here on the calling
                // thread, so this branch returns only after the cancellation work finishes.
                CancelWorkRunnable.forId(id, m as WorkManagerImpl).run()
            }
            // Ids 7, 15, 16, 19 and 26 call a non-public member through libraryPrivate. The member
            // is named by the string and the one parameter type given in the pair, so both must
            // match a member of the linked class.
            7 -> libraryPrivate(
                m as SimpleBasePlayer,
                SimpleBasePlayer::class.java,
                "lambda\$updateStateForPendingOperation\$62",
                ListenableFuture::class.java to value as ListenableFuture<*>
            )
            8 -> {
                // networkType is read when this runs, not when the runnable was created, so a
                // change in between is reported as the newer value.
                val observer = m as NetworkTypeObserver
                (value as NetworkTypeObserver.Listener).onNetworkTypeChanged(observer.networkType)
            }
            // Nothing happens if the outer future completed or is still pending. cancel(false)
            // does not interrupt a task the inner future is already running.
            9 -> {
                // The cancel step of Util.transformFutureAsync (private in media3).
                if ((m as SettableFuture<Any?>).isCancelled) {
                    (value as ListenableFuture<Any?>).cancel(false)
                }
            }
            10 -> (m as AudioRendererEventListener.EventDispatcher).decoderReleased(value as String)
            11 -> {
                // The release step of DefaultAudioSink.releaseAudioTrackAsync (private in media3).
                val audioTrack = m as AudioTrack
                // open() is in finally, so a thread waiting on the ConditionVariable is released
                // even if flush or release throws.
                try {
                    // flush discards data not yet played before release frees the track.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    (value as ConditionVariable).open()
                }
            }
            12 -> (m as VideoRendererEventListener.EventDispatcher).videoSizeChanged(value as VideoSize)
            13 -> (m as VideoRendererEventListener.EventDispatcher).videoCodecError(value as Exception)
            14 -> (m as VideoRendererEventListener.EventDispatcher).decoderReleased(value as String)
            15 -> libraryPrivate(
                m as SphericalGLSurfaceView,
                SphericalGLSurfaceView::class.java,
                "lambda\$onSurfaceTextureAvailable\$1",
                SurfaceTexture::class.java to value as SurfaceTexture
            )
            16 -> libraryPrivate(
                m as ComponentActivity,
                ComponentActivity::class.java,
                "addObserverForBackInvoker",
                OnBackPressedDispatcher::class.java to value as OnBackPressedDispatcher
            )
            17 -> (m as RemovalListener<Any?, Any?>).onRemoval(value as RemovalNotification<Any?, Any?>)
            18 -> {
                val manager = m as AndroidContentCaptureManager
                manager.onVirtualViewTranslationResponses(manager, value as LongSparseArray<ViewTranslationResponse>)
            }
            19 -> libraryPrivate(
                m as SentryFrameMetricsCollector,
                SentryFrameMetricsCollector::class.java,
                "lambda\$new\$1",
                ILogger::class.java to value as ILogger
            )
            // Ids 20 and 21 go to the native scope observer and 22 to 28 to
            // PersistingScopeObserver. Ids 21, 23, 24, 25 and 27 cast value to a nullable type and
            // accept null.
            20 -> (m as NdkScopeObserver).addBreadcrumb(value as Breadcrumb)
            21 -> (m as NdkScopeObserver).setUser(value as User?)
            // Ids 22 and 28 cast value to a non-null type, so a null value throws at the cast
            // instead of reaching the observer.
            22 -> (m as PersistingScopeObserver).setReplayId(value as SentryId)
            23 -> (m as PersistingScopeObserver).setTransaction(value as String?)
            24 -> (m as PersistingScopeObserver).setUser(value as User?)
            25 -> (m as PersistingScopeObserver).setLevel(value as SentryLevel?)
            26 -> libraryPrivate(
                m as PersistingScopeObserver,
                PersistingScopeObserver::class.java,
                "lambda\$serializeToDisk\$13",
                Runnable::class.java to value as Runnable
            )
            27 -> (m as PersistingScopeObserver).setRequest(value as Request?)
            28 -> (m as PersistingScopeObserver).setContexts(value as Contexts)
            else -> TapsellPlatformController.a(m as Application?, value as String?)
        }
    }
}
