/*
 * Native video adapter built on BaseNativeAdAdapter. It shows a loaded TapsellNativeVideoAd inside
 * a dummy container, moves its video frame into the mediation media view, and routes activity
 * pause and resume events to lifecycle actions. Request failures and releases hand cleanup to
 * ReleaseAdAction on the CPU executor, and release also removes the id from activeAdIds.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.ShowDummyAdCallback
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd

internal class NativeVideoAdapter(
    private val appLifecycleNotifier: AppLifecycleNotifier,
) : BaseNativeAdAdapter() {

    internal val activeAdIds: MutableSet<String> = HashSet()

    companion object {
        // Forwards its arguments unchanged to failRequest.
        fun requestAd(nativeVideoAdapter: NativeVideoAdapter, error: String, listener: AdNetworkRequestListener) =
            failRequest(nativeVideoAdapter, error, listener)

        fun failRequest(
            nativeVideoAdapter: NativeVideoAdapter,
            error: String,
            listener: AdNetworkRequestListener,
        ) {
            // Only the first pending id is failed and released. With no pending ids nothing
            // happens, and the listener never hears of the error.
            nativeVideoAdapter.pendingIds.firstOrNull()?.let { id ->
                listener.onFailure(id, error, emptyList())
                cpuExecutor(ReleaseAdAction(nativeVideoAdapter, id))
            }
        }
    }

    override fun fillNativeLayout(dummyContainer: FrameLayout, nativeAd: NativeAdView) {
        // Without a media view the method returns and leaves the dummy layout as it is.
        val mediaView = nativeAd.mediaView ?: return
        val videoView = dummyContainer.findViewById<FrameLayout>(NativeViewIds.video)
        // The video frame is moved only when it exists and holds at least one child. Otherwise the
        // media view is hidden but keeps its space, because it is set to INVISIBLE rather than
        // GONE.
        if (videoView?.findLayoutChild() != null) {
            mediaView.addView(videoView.apply { detachView() })
            // Forwarding clicks lets the video frame's own click handling run when the moved media
            // view is tapped.
            mediaView.setOnClickListener {
                videoView.callOnClick()
            }
        } else {
            mediaView.visibility = View.INVISIBLE
        }
    }

    override fun show(
        activity: Activity,
        id: String,
        adInfo: NativeAdInfo,
        dummyContainer: FrameLayout,
        listener: AdapterAdStateListener.Native,
        onShown: BindNativeViewAction,
    ) {
        // adInfo.info must hold a TapsellNativeVideoAd, or this cast throws ClassCastException.
        val videoAd = adInfo.info as TapsellNativeVideoAd
        videoAd.setShowListener(ShowDummyAdCallback(listener))
        videoAd.addToParentView(dummyContainer)
        onShown.invoke()

        appLifecycleNotifier.onActivityPaused().justDo(
            onNext = ObserveLifecyclePauseAction(this, activity, id, adInfo)
        )
        appLifecycleNotifier.onActivityResumed().justDo(
            onNext = ObserveLifecycleStartAction(this, activity, id, adInfo)
        )
    }

    override fun release(id: String) {
        super.release(id)
        activeAdIds.remove(id)
        cpuExecutor(ReleaseAdAction(this, id))
    }
}

/** The frame's first child, or null when it holds none. */
private fun FrameLayout.findLayoutChild(): View? = if (childCount > 0) getChildAt(0) else null
