/*
 * Shows a cached native ad in a given view when invoked. It takes the ad out of the request cache
 * and binds each present layout view to the page element with the matching tag. It then registers
 * the rebuilt data with the view's container, signals show init and relays activity pause and
 * resume as this adId. Finally it registers the listener and records the container under its id. A
 * missing ad, or a page count other than one, ends in onAdFailed on the cpu executor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class NativeAdShowAction(
    internal val adapter: BillboardNativeAdapter,
    internal val adId: String,
    internal val view: NativeAdView,
    internal val listener: AdapterAdStateListener.Native,
    internal val containerId: String,
) : () -> Unit {

    override fun invoke() {
        val courier = adapter.nativeAdShowCourier
        val adsHolder = courier.adsHolder

        // remove both reads and consumes the entry. A second show for the same id, even after a
        // failed binding below, finds nothing and reaches the final failure branch.
        adsHolder.cache.remove(adId)?.let { data ->

            // Bind the views of the given layout to the matching elements of the ad's page
            val newData = run {
                // singleOrNull gives null both for zero pages and for more than one page, so both
                // cases log an error and then fail.
                data.pages.singleOrNull()?.let {
                    // Only layout views whose tag exists on the page are collected, in the order
                    // title, description, sponsored, logo, CTA, media. For example, title and CTA
                    // views over a page with title, description and CTA elements yield [title,
                    // CTA].
                    val elements = mutableListOf<AdElement>()

                    val adLayout = view

                    val titleTextView = adLayout.titleView
                    if (titleTextView != null) {
                        // The found element is the page's own object, so setting its view also
                        // changes it inside the original page.
                        courier.nativeAdResolver.find(
                            "NATIVE_AD_TITLE",
                            it
                        )?.let { titleElement ->
                            titleElement.view = titleTextView
                            elements.add(titleElement)
                        }
                    }
                    val descriptionTextView = adLayout.descriptionView
                    if (descriptionTextView != null) {
                        courier.nativeAdResolver.find(
                            "NATIVE_AD_DESCRIPTION",
                            it
                        )?.let { descriptionElement ->
                            descriptionElement.view = descriptionTextView
                            elements.add(descriptionElement)
                        }
                    }
                    val sponsoredTextView = adLayout.sponsoredView
                    if (sponsoredTextView != null) {
                        courier.nativeAdResolver.find(
                            "NATIVE_AD_SPONSORED_TEXT",
                            it
                        )?.let { sponsoredElement ->
                            sponsoredElement.view = sponsoredTextView
                            elements.add(sponsoredElement)
                        }
                    }
                    val imageView = adLayout.logoView
                    if (imageView != null) {
                        courier.nativeAdResolver.find(
                            "NATIVE_AD_LOGO",
                            it
                        )?.let { imageElement ->
                            imageElement.view = imageView
                            elements.add(imageElement)
                        }
                    }
                    val ctaTextView = adLayout.ctaButtonView
                    if (ctaTextView != null) {
                        courier.nativeAdResolver.find(
                            "NATIVE_AD_CTA",
                            it
                        )?.let { ctaElement ->
                            ctaElement.view = ctaTextView
                            elements.add(ctaElement)
                        }
                    }
                    val mediaElement = adLayout.mediaView
                    if (mediaElement != null) {
                        courier.nativeAdResolver.find(
                            "NATIVE_AD_MEDIA",
                            it
                        )?.let { mediaElement0 ->
                            mediaElement0.view = mediaElement
                            elements.add(mediaElement0)
                        }
                    }


                    // Keeps the original id, reward pages and callback data, but holds one page
                    // with only the bound elements, and is always typed NATIVE.
                    AdData(
                        adId = data.adId,
                        pages = listOf(
                            BillboardAdPage(
                                pageId = it.pageId,
                                adId = data.adId,
                                elements = elements,
                                completeTime = it.completeTime
                            )

                        ),
                        rewardPages = data.rewardPages,
                        adType = AdType.NATIVE,
                        callbackData = data.callbackData
                    )
                } ?: run {
                    Tlog.error(
                        LogTags.BILLBOARD,
                        LogTag.T_SHOW,
                        "NativeAd was received with no pages."
                    )
                    // This labeled return exits only the inner run with null. That makes the outer
                    // run null and sends control to the failure branch below.
                    return@run null
                }
            } ?: run {
                cpuExecutor {
                    listener.onAdFailed("Internal Error: No ad was found with the provided id.")
                }
                // Returns from invoke, so nothing below is registered when binding fails.
                return
            }


            // Pairs the bound data with the container of the supplied view.
            adapter.nativeAdShowCourier.onboardAdsHolder.register(
                adId = adId,
                adData = newData,
                container = view.container
            )

            adapter.nativeAdShowCourier.stateNotifier.notifyShowInit(adId)


            // Every activity pause re-emits this adId on pauseRelay, and every resume re-emits it
            // on resumeRelay.
            courier.appLifecycleNotifier.onActivityPaused().justDo {
                Tlog.trace(
                    LogTags.BILLBOARD,
                    LogTag.T_SHOW,
                    "Triggering ad pause"
                )
                courier.stateNotifier.pauseRelay.accept(adId)
            }

            courier.appLifecycleNotifier.onActivityResumed().justDo {
                Tlog.trace(
                    LogTags.BILLBOARD,
                    LogTag.T_SHOW,
                    "Triggering ad resume"
                )
                courier.stateNotifier.resumeRelay.accept(adId)
            }


            // Hooks this listener into the shared impression state for this adId and into its
            // click and failure callbacks.
            adapter.listenerNotifier.register(
                adId, listener
            )

            // Stored on the cpu executor, so the entry may not exist yet when invoke returns.
            cpuExecutor {
                adapter.containers[containerId] = view.container
            }
        } ?: run {
            // Reached when the cache has no entry for adId, including after an earlier show
            // consumed it.
            cpuExecutor {
                listener.onAdFailed("Internal Error: No ad was found with the provided id.")
            }
        }
    }
}
