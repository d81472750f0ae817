package app.dispatch

import accessibility.AccessibilityTree
import activity.ActivityEvent
import android.app.Application
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.util.LongSparseArray
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import back.BackDispatcher
import back.BackInvoker
import channel.ChannelEvent
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.lorvavo.app.GeneratedMainActivityBase
import contentcapture.ContentCaptureManager
import contentcapture.ContentCaptureUpdates
import app.work.setup.ChannelRequest
import app.work.setup.EventBus
import app.work.setup.EventSubscriber
import app.work.setup.SessionHandle
import executor.CommandExecutor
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
import java.util.ArrayList
import java.util.UUID
import listeners.ActivityListener
import routing.InputRouter

// Runs one of several deferred two-argument actions, selected by id.
class ActionRunnable(val m: Any?, val id: Int, val value: Any?) : Runnable {
    /**
     * The id is checked only when run() executes, so a mismatched m or value fails here with
     * ClassCastException, not at construction. Ids 0 to 28 each select one branch; any other id,
     * negative ones included, reaches the final else.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (id) {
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
                val executor = value as CommandExecutor
                // scheduleNext() sits in finally so the executor moves on to the next command even
                // when this one throws; the exception still leaves run() afterwards.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            3 -> {
                val bus = m as EventBus
                val event = value as ChannelEvent?
                synchronized(bus.lock) {
                    for (subscriber in bus.subscribers as ArrayList<*>) {
                        (subscriber as EventSubscriber).onChannelEvent(event, false)
                    }
                }
            }
            4 -> (m as AccessibilityTree).handler.handle(value as ChannelRequest?, 3)
            5 -> {
                val iterator = (m as List<*>).iterator()
                // value is cast to ActivityEvent once per listener, so with an empty list it is
                // never checked and nothing happens.
                while (iterator.hasNext()) {
                    (iterator.next() as ActivityListener).onEvent((value as ActivityEvent).payload)
                }
            }
            6 -> {
                // The id is routed in its standard 36-character text form, for example
                // 123e4567-e89b-12d3-a456-426614174000.
                val idText = (value as UUID).toString()
                InputRouter.route(m as SessionHandle, idText)
            }
            7 -> SimpleBasePlayer.L(m as SimpleBasePlayer?, value as ListenableFuture<*>?)
            8 -> NetworkTypeObserver.a(m as NetworkTypeObserver?, value as NetworkTypeObserver.Listener?)
            9 -> Util.b(m as SettableFuture<Any?>?, value as ListenableFuture<Any?>?)
            10 -> AudioRendererEventListener.EventDispatcher.j(
                m as AudioRendererEventListener.EventDispatcher?,
                value as String?
            )
            11 -> DefaultAudioSink.a(m as AudioTrack?, value as ConditionVariable?)
            12 -> VideoRendererEventListener.EventDispatcher.f(
                m as VideoRendererEventListener.EventDispatcher?,
                value as VideoSize?
            )
            13 -> VideoRendererEventListener.EventDispatcher.b(
                m as VideoRendererEventListener.EventDispatcher?,
                value as Exception?
            )
            14 -> VideoRendererEventListener.EventDispatcher.i(
                m as VideoRendererEventListener.EventDispatcher?,
                value as String?
            )
            15 -> SphericalGLSurfaceView.b(m as SphericalGLSurfaceView?, value as SurfaceTexture?)
            // Both casts here are to non-null types, so a null m or value throws instead of being
            // passed on.
            16 -> BackInvoker.`_access$addObserverForBackInvoker`(
                m as GeneratedMainActivityBase,
                value as BackDispatcher
            )
            17 -> RemovalListeners.a(
                m as RemovalListener<Any?, Any?>?,
                value as RemovalNotification<Any?, Any?>?
            )
            18 -> ContentCaptureUpdates.applyUpdates(m as ContentCaptureManager, value as LongSparseArray<*>)
            19 -> SentryFrameMetricsCollector.a(m as SentryFrameMetricsCollector?, value as ILogger?)
            20 -> NdkScopeObserver.d(m as NdkScopeObserver?, value as Breadcrumb?)
            21 -> NdkScopeObserver.a(m as NdkScopeObserver?, value as User?)
            22 -> PersistingScopeObserver.d(m as PersistingScopeObserver?, value as SentryId?)
            23 -> PersistingScopeObserver.f(m as PersistingScopeObserver?, value as String?)
            24 -> PersistingScopeObserver.h(m as PersistingScopeObserver?, value as User?)
            25 -> PersistingScopeObserver.k(m as PersistingScopeObserver?, value as SentryLevel?)
            26 -> PersistingScopeObserver.b(m as PersistingScopeObserver?, value as Runnable?)
            27 -> PersistingScopeObserver.g(m as PersistingScopeObserver?, value as Request?)
            28 -> PersistingScopeObserver.i(m as PersistingScopeObserver?, value as Contexts?)
            else -> TapsellPlatformController.a(m as Application?, value as String?)
        }
    }
}
