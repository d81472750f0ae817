/*
 * Handles a successful fetch by pairing each returned ad with the oldest waiting request id. It
 * stores the ad, and any banner size, in the cache, then fails the requests that got no ad.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.load.AdRequest
import kotlin.jvm.internal.Ref

internal class AdsFetchedHandler(
	private val pendingCount: Ref.IntRef,
	private val queue: AdRequestQueue,
	private val loader: AdLoaderDependencies,
	private val request: AdRequest
) : (List<AdData>) -> Unit {

	override fun invoke(ads: List<AdData>) {
		ads.forEach {
			val id = it.id
			queue.requestIds.poll()?.let { reqId -> queue.adRequestListener.onSuccess(reqId, id) }
			loader.adHolder.ads.put(id, it)
			if (request is AdRequest.Banner)
				request.bannerSize?.let { size -> loader.adHolder.bannerAdSizeHolder.bannerSizes[id] = size }
			// The shared count drops once per ad, so only uncovered requests are failed. For
			// example, 3 pending requests and 2 ads leave 1 to fail.
			pendingCount.element--
		}
		// Requests left without an ad are failed
		for (i in 1..pendingCount.element)
			queue.requestIds.poll()?.also { id ->
				queue.run { adRequestListener.onFailure(id, "No ad available") }
			}
	}
}
