/*
 * Keeps loaded native ads by id and shows one by rendering it into an offscreen FrameLayout, then
 * carrying its pieces into the app's NativeAdView. showNativeAd looks the ad up in adInfos,
 * records the host container, and on the UI thread runs the overridable chain createAdView, show,
 * showBanner; by default that chain only calls the ready callback, which copies the views and then
 * reports the impression on the CPU executor. destroyNativeAd takes the same entries out and
 * schedules UI cleanup. Showing or destroying an id that is not in adInfos throws
 * AdNotFoundException.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.uiExecutor

internal abstract class BaseNativeAdAdapter {

    /**
     * Loaded ads by id. showNativeAd reads an entry without removing it, so the same ad can be
     * shown again until destroyNativeAd takes it out.
     */
    val adInfos = LinkedHashMap<String, NativeAdInfo>()
    /**
     * Host container per shown ad. It is written before the UI task runs and handed to
     * DestroyContainerAction on destroy.
     */
    private val containers = LinkedHashMap<String, NativeAdViewContainer>()
    /**
     * Offscreen layout per shown ad, set inside the UI task.
     */
    internal val layouts = LinkedHashMap<String, FrameLayout>()
    /**
     * Request ids still waiting for an answer; RemovePendingIdAction takes an id out.
     */
    val pendingIds = HashSet<String>()

    fun showNativeAd(
        adId: String,
        nativeAdView: NativeAdView,
        activity: Activity,
        stateListener: AdapterAdStateListener.Native,
    ) {
        adInfos[adId]?.let {
            containers[adId] = nativeAdView.container
            uiExecutor {
                val layout = FrameLayout(activity)
                layouts[adId] = layout
                // The default chain calls onViewReady synchronously, so the views are copied
                // within this same UI task, and the impression is queued only after copying.
                createAdView(
                    activity = activity,
                    adId = adId,
                    adHolder = it,
                    layout = layout,
                    stateListener = stateListener,
                    onViewReady = {
                        copyNativeViews(layout, nativeAdView)
                        cpuExecutor {
                            stateListener.onAdImpression()
                        }
                    },
                )
            }
        } ?: throw AdNotFoundException(AdNetwork.Name.Legacy, AdType.NATIVE, adId)
    }

    /**
     * Override point. A subclass that never calls onViewReady gets no view copying and no
     * impression report.
     */
    protected open fun createAdView(
        activity: Activity,
        adId: String,
        adHolder: NativeAdInfo,
        layout: FrameLayout,
        stateListener: AdapterAdStateListener.Native,
        onViewReady: () -> Unit,
    ) = show(activity, adId, adHolder, layout, stateListener, onViewReady)

    /** A subclass puts the ad's views into the layout here, then runs onShown. */
    protected open fun show(
        activity: Activity,
        id: String,
        adInfo: NativeAdInfo,
        dummyContainer: FrameLayout,
        listener: AdapterAdStateListener.Native,
        onShown: BindNativeViewAction,
    ) = showBanner(activity, id, adInfo, dummyContainer, listener, onShown)

    /**
     * Last link of the default chain: it adds nothing to the layout and calls onShown at once.
     */
    protected open fun showBanner(
        activity: Activity,
        id: String,
        adInfo: NativeAdInfo,
        dummyContainer: FrameLayout,
        listener: AdapterAdStateListener.Native,
        onShown: BindNativeViewAction,
    ) = onShown()

    fun showAd(adId: String, nativeAdView: NativeAdView, activity: Activity, stateListener: AdapterAdStateListener.Native) =
        showNativeAd(adId, nativeAdView, activity, stateListener)

    /** Destroys the ad through release, which a subclass extends with its own cleanup. */
    open fun destroyAd(id: String) = release(id)

    /**
     * By default this goes straight to destroyNativeAd, so it throws for an id that is not loaded.
     */
    open fun release(id: String) = destroyNativeAd(id)

    /**
     * Runs last in copyNativeViews, after the five standard slots have been filled or hidden.
     */
    abstract fun fillNativeLayout(layout: FrameLayout, nativeAdView: NativeAdView)

    internal open fun destroyNativeAd(
        adId: String,
    ) {
        // The ad info is removed first. When it is missing the call throws, and the container
        // entry is left in place.
        adInfos.remove(adId)?.let {
            uiExecutor(DestroyNativeAdAction(this, adId))
        } ?: throw AdNotFoundException(AdNetwork.Name.Legacy, AdType.NATIVE, adId, ErrorStage.DESTROY)
        containers.remove(adId)?.let {
            uiExecutor(DestroyContainerAction(it))
        }
    }

    /**
     * Each standard slot of the host view is matched through NativeViewIds to a view in the
     * offscreen layout. A slot with no match is made INVISIBLE, which keeps its space. Text slots
     * get the source text and forward clicks to the source view.
     */
    private fun copyNativeViews(layout: FrameLayout, nativeAdView: NativeAdView) {
        // The logo is moved rather than copied: the source ImageView leaves the offscreen layout,
        // takes the host logo's layout params and index, and the host logo view is removed. For
        // example, with host children [icon, logo, title], detachView returns (parent, 1) and the
        // source is added at index 1, between icon and title.
        nativeAdView.logoView?.also { logoContainer ->
            var copied: Unit? = null
            layout.findViewById<ImageView>(NativeViewIds.logo)?.also { logoSrc ->
                logoSrc.detachView()
                logoContainer.layoutParams?.also { logoSrc.layoutParams = it }
                logoContainer.detachView()?.also {
                    (it.first as ViewGroup).addView(logoSrc, it.second)
                    logoContainer.setOnClickListener { clicked -> forwardLogoClick(logoSrc, clicked) }
                    copied = Unit
                }
            }
            // This is also reached when the host logo has no parent, and by then the source has
            // already left the offscreen layout.
            copied ?: run { logoContainer.visibility = View.INVISIBLE }
        }
        nativeAdView.titleView?.also { iTitle ->
            var copied: Unit? = null
            layout.findViewById<TextView>(NativeViewIds.title)?.also { titleSrc ->
                iTitle.text = titleSrc.text
                iTitle.setOnClickListener { forwardTitleClick(titleSrc, it) }
                copied = Unit
            }
            copied ?: run { iTitle.visibility = View.INVISIBLE }
        }
        nativeAdView.descriptionView?.also { iDescription ->
            var copied: Unit? = null
            layout.findViewById<TextView>(NativeViewIds.description)?.also { descriptionSrc ->
                iDescription.text = descriptionSrc.text
                iDescription.setOnClickListener { forwardDescriptionClick(descriptionSrc, it) }
                copied = Unit
            }
            copied ?: run { iDescription.visibility = View.INVISIBLE }
        }
        nativeAdView.ctaButtonView?.also { interactionButton ->
            var copied: Unit? = null
            layout.findViewById<Button>(NativeViewIds.cta)?.also { adButtonSrc ->
                interactionButton.text = adButtonSrc.text
                interactionButton.setOnClickListener { forwardCtaClick(adButtonSrc, it) }
                copied = Unit
            }
            copied ?: run { interactionButton.visibility = View.INVISIBLE }
        }
        nativeAdView.sponsoredView?.also { sponsored ->
            var copied: Unit? = null
            layout.findViewById<TextView>(NativeViewIds.sponsored)?.also { sponsoredInSrc ->
                sponsored.text = sponsoredInSrc.text
                sponsored.setOnClickListener { forwardSponsoredClick(sponsoredInSrc, it) }
                copied = Unit
            }
            copied ?: run { sponsored.visibility = View.INVISIBLE }
        }
        fillNativeLayout(layout, nativeAdView)
    }

    companion object {

        /** The image the view shows, or null when it shows none. */
        fun imageOf(view: ImageView): Drawable? = view.drawable

        /**
         * Each forward helper ignores the clicked view and runs the offscreen view's click
         * listener through callOnClick.
         */
        fun forwardLogoClick(dummyLogo: ImageView, view: View) {
            dummyLogo.callOnClick()
        }

        fun forwardTitleClick(dummyTitle: TextView, view: View) {
            dummyTitle.callOnClick()
        }

        fun forwardDescriptionClick(dummyDescription: TextView, view: View) {
            dummyDescription.callOnClick()
        }

        fun forwardCtaClick(dummyButton: Button, view: View) {
            dummyButton.callOnClick()
        }

        fun forwardSponsoredClick(dummySponsored: TextView, view: View) {
            dummySponsored.callOnClick()
        }

        /**
         * Returns the former parent and index, or null when the view has no ViewGroup parent; in
         * that case nothing is removed.
         */
        fun View.detachView(): Pair<ViewGroup?, Int>? {
            var parent: Pair<ViewGroup?, Int>? = null
            (this.parent as? ViewGroup)?.also {
                val index = it.indexOfChild(this)
                parent = it to index
                it.removeView(this)
            }
            return parent
        }
    }
}
