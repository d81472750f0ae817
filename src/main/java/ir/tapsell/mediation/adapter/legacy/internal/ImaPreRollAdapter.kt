/*
 * Pre-roll adapter that keeps all per-request state in maps keyed by mediation request id. Both
 * requestNewAd variants look up a VAST tag on the UI executor, then validate and record it on the
 * CPU executor. The Ima variant also checks the supplied player view and queues ImaAdBuilderTask.
 * showAd requires a stored VAST URL, passes it to the show listener, and subscribes that listener
 * to the per-id subjects that other tasks write into. Destroying an ad, or replacing the active
 * one, is queued as a task on the CPU executor.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import android.content.Context
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.ui.PlayerView
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PreRollException
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterPreRollAdListener
import ir.tapsell.mediation.adnetwork.adapter.PreRollAdapter
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.platform
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.utils.common.fetchOrCreate
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.preroll.TapsellPrerollAd

internal class ImaPreRollAdapter(val context: Context) : PreRollAdapter() {
    /**
     * A single player view is shared by every request. Each Ima request overwrites it, and
     * MediaSourceAttachTask reads whichever view was set last.
     */
    var playerView: PlayerView? = null
    /**
     * Holds the id last passed to showAd, so that the previously shown ad can be destroyed when a
     * new one is shown.
     */
    private var activeId: String? = null

    /**
     * Filled only after a non-blank VAST tag is received, and read by both getVastUrl and showAd.
     */
    val vastUrls: MutableMap<String, String> = mutableMapOf()
    /**
     * Read by MediaSourceAttachTask when the player has no current media item.
     */
    val videoPaths: MutableMap<String, String> = mutableMapOf()
    val prerollAds: MutableMap<String, TapsellPrerollAd> = mutableMapOf()
    val imaAdsLoaders: MutableMap<String, AdsLoader> = mutableMapOf()
    /**
     * Exposes the same map object as imaAdsLoaders, not a copy.
     */
    val loaders get() = imaAdsLoaders

    val pendingIds = mutableListOf<String>()
    /**
     * Each subject is created lazily by fetchOrCreate, either on the writing side or by showAd,
     * whichever reaches that id first.
     */
    val loaderSubjects = mutableMapOf<String, WriteSubject<MediaSource.Factory>>()
    val impressionSubjects = mutableMapOf<String, WriteSubject<Boolean>>()
    val closedSubjects = mutableMapOf<String, WriteSubject<AdShowCompletionState>>()
    val clickSubjects = mutableMapOf<String, WriteSubject<Boolean>>()
    val failureSubjects = mutableMapOf<String, WriteSubject<String>>()

    override fun getVastUrl(
        id: String,
        adOptions: AdOptions.PreRoll,
        listener: AdapterPreRollAdListener,
    ) {
        // When no URL is stored for the id, the method throws AdNotFound instead of calling the
        // listener.
        vastUrls[id]?.let {
            listener.onVastAvailable(it)
        } ?: throw PreRollException.AdNotFound(id)
    }

    override fun requestNewAd(
        request: AdapterRequest.PreRoll.Ima,
        listener: AdNetworkRequestListener,
    ) {
        // Each id is handled on its own. A request with three ids triggers three separate tag
        // lookups and three builder tasks.
        request.mediationRequestIds.forEach { mediationRequestId ->
            uiExecutor {
                val vastTag = Tapsell.getVastTag(
                    request.zoneId
                )

                cpuExecutor {
                    // A null, empty or whitespace-only tag fails only this id and puts the raw
                    // value in the message. Nothing is stored for that id.
                    if (vastTag.isNullOrBlank()) {
                        listener.onFailure(
                            mediationRequestId,
                            "Invalid value was received: $vastTag",
                            emptyList()
                        )
                        return@cpuExecutor
                    }

                    vastUrls[mediationRequestId] = vastTag
                    videoPaths[mediationRequestId] = request.videoPath

                    try {
                        // The shared playerView field is assigned before the player check, so it
                        // keeps this view even when that check then fails.
                        playerView = request.videoPlayer as? PlayerView
                            ?: throw PreRollException.PlayerViewCastError(
                                mediationRequestId = mediationRequestId
                            )

                        // By this point vastUrls and videoPaths already hold entries for this id, so
                        // they are removed again when the request fails.
                        if (playerView!!.player == null) {
                            throw PreRollException.UndefinedPlayerRequestError(mediationRequestId)
                        }
                    } catch (e: TapsellException) {
                        vastUrls.remove(mediationRequestId)
                        videoPaths.remove(mediationRequestId)
                        listener.onFailure(
                            mediationRequestId,
                            e.message ?: e.toString(),
                            emptyList()
                        )
                        return@cpuExecutor
                    }

                    // The builder task runs back on the UI executor and receives the player view
                    // that was stored just above.
                    uiExecutor(
                        ImaAdBuilderTask(
                            adapter = this@ImaPreRollAdapter,
                            imaRequest = request,
                            playerView = playerView!!,
                            mediationRequestId = mediationRequestId,
                            listener = listener
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike the Ima variant, the tag is looked up with the MEDIATION platform and the mapped
     * platform value. Validation and storing are left to ValidateAndPublishValueAction.
     */
    override fun requestNewAd(request: AdapterRequest.PreRoll.Default, listener: AdNetworkRequestListener) {
        request.mediationRequestIds.forEach { mediationRequestId ->
            uiExecutor {
                val vastTag = Tapsell.getVastTag(
                    request.zoneId,
                    SdkPlatformEnum.MEDIATION,
                    platform().map()
                )

                cpuExecutor(
                    ValidateAndPublishValueAction(
                        value = vastTag,
                        listener = listener,
                        mediationRequestId = mediationRequestId,
                        adapter = this
                    )
                )
            }
        }
    }

    override fun showAd(
        id: String,
        adOptions: AdOptions.PreRoll,
        listener: AdapterAdStateListener.PreRoll,
    ) {
        val vast = vastUrls[id]
            ?: throw PreRollException.AdNotFound(id)
        // Whatever id was active before this call is passed to the destroy task, and it is
        // destroyed asynchronously. activeId switches to the new id right away.
        val prev = activeId
        if (prev != null) {
            cpuExecutor(DestroyPreviousAdTask(prev, this))
        }
        activeId = id

        // The VAST URL reaches the listener before any subscription is made.
        listener.onVastAvailable(vast)

        // Each factory that arrives for this id is attached to the player by
        // MediaSourceAttachTask, using the same VAST URL.
        loaderSubjects.fetchOrCreate(id)
            .justDo { mediaSourceFactory ->
                MediaSourceAttachTask(
                    adapter = this,
                    mediationRequestId = id,
                    vastUrl = vast
                ).invoke(mediaSourceFactory)
            }
        // The impression, closed, click and failure subjects each forward their values to the
        // matching listener callback.
        impressionSubjects.fetchOrCreate(id)
            .justDo {
                listener.onAdImpression()
            }
        closedSubjects.fetchOrCreate(id)
            .justDo { state ->
                listener.onAdClosed(state)
            }
        clickSubjects.fetchOrCreate(id)
            .justDo {
                listener.onAdClicked()
            }
        failureSubjects.fetchOrCreate(id)
            .justDo { message ->
                listener.onAdFailed(message)
            }
    }

    override fun destroyAd(id: String) {
        // Removal runs asynchronously in DestroyAdTask, so the maps still hold the id when this
        // method returns.
        cpuExecutor(DestroyAdTask(id, this))
    }
}
