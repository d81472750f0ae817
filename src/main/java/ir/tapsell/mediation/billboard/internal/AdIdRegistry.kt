/*
 * Keeps banner sizes keyed by ad id and deletes an entry whenever the notifier's destroy relay
 * emits that ad id; each removal runs on the CPU executor.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.ad.request.BannerSize

import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.utils.common.rx.justDo
import java.util.LinkedHashMap

internal class AdIdRegistry(adStateNotifier: AdStateNotifier) {

    val bannerSizes = LinkedHashMap<String, BannerSize>()

    init {
        adStateNotifier.destroyRelay.justDo { adId: String ->
            cpuExecutor {
                bannerSizes.remove(adId)
            }
        }
    }


}
