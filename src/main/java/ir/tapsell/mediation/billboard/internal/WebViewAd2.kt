/*
 * Shows a web page ad inside an empty FrameLayout. appear builds one WebViewController with a
 * WebViewJsBridge and loads the URL. Clicks go to handleClick, and close sends the page-dismiss
 * notice. On load, the element reports that it has appeared, animates the container and queues the
 * start command behind the readiness signal.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.animation.animateView
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.LifecycleState
import ir.tapsell.mediation.core.utils.common.rx.justDo

/**
 * Hosts a playable page in a FrameLayout; start, pause and resume are JavaScript calls gated on
 * playableReady.
 */
internal class WebViewAd2(params: WebViewElementCommonParams,
                          private val loadUrl: String) : WebViewElement(params) {

    /**
     * Set in appear and cleared in release; commands run while it is null are skipped by the safe
     * calls.
     */
    private var controller: WebViewController? = null

    /**
     * Completed when the playable page says it is ready; start, pause and resume wait for it.
     */
    private val playableReady = LifecycleState()

    override fun createView(context: Context): View = FrameLayout(context)

    /**
     * Adds no constraints, so the set is left as it is.
     */
    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {

    }

    override fun appear(context: Context, onAppeared: AppearedAction) {
        val container = view as? FrameLayout
        if (container != null) {
            val builder = WebViewBuilder(context)
            // isReady arrives on the CPU executor, so completing playableReady is moved back to
            // the UI executor.
            builder.jsBridge = WebViewJsBridge(onStartIntent = {
                handleClick(context)
            }, onClose = {
                adActions.notifyPageDismiss(adId)
            }, onPlayableReady = {
                uiExecutor { playableReady.complete() }
            })
            builder.container = container
            builder.onError = {
                onShowFailure(TapsellException("Javascript load failure", it))
            }
            builder.onLoad = {
                Tlog.debug(LogTags.BILLBOARD, LogTags.WEBVIEW, "Webview loaded successfully",
                        "ElementTag" to tag)
                onAppeared()
                playableReady.wait {
                    // If release ran before readiness, controller is null here and start is
                    // skipped.
                    controller?.execute("Controller.start")
                }
                container.animateView(animation)
            }
            val controller = WebViewController(builder)
            // Stored before load so that the queued start, pause, resume and release reach this
            // instance.
            this.controller = controller
            controller.load(loadUrl)
        } else {
            // Reached when the view is missing or is not a FrameLayout; nothing is loaded.
            onShowFailure(TapsellException("View not created on `Appear` call."))
        }
    }

    /**
     * Does nothing; the page keeps running until pause or release.
     */
    override fun hide() {

    }

    override fun pause() {
        playableReady.wait {
            controller?.execute("Controller.pause")
        }
    }

    override fun resume() {
        playableReady.wait {
            controller?.execute("Controller.resume")
        }
    }

    /**
     * After this, any pause, resume or start still queued on playableReady finds a null controller
     * and does nothing.
     */
    override fun release() {
        controller?.terminate()
        controller = null
    }
}
