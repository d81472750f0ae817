package ir.tapsell.mediation.ad.views.ntv

import android.view.LayoutInflater
import ir.tapsell.mediation.MediationResources as R
import ir.tapsell.mediation.ad.show.ShowNativeAction
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class InflateNativeAdTemplateAction(
    private val contextHolder: ContextHolder,
    private val container: NativeAdViewContainer,
    private val onBuilt: ShowNativeAction,
) : () -> Unit {
    override fun invoke() {
        // With attachToRoot true, inflate returns container itself, so the cast holds and inflated
        // is container.
        val inflated = LayoutInflater.from(contextHolder.context).inflate(
            R.layout.native_ad_template, container, true
        ) as NativeAdViewContainer
        // Widget lookup, parent checks and onBuilt are handed to cpuExecutor instead of running
        // inline.
        cpuExecutor {
            NativeAdView.Builder(inflated)
                .withLogo(inflated.findViewById(R.id.tapsell_native_ad_logo))
                .withTitle(inflated.findViewById(R.id.tapsell_native_ad_title))
                .withSponsored(inflated.findViewById(R.id.tapsell_native_ad_sponsored))
                .withDescription(inflated.findViewById(R.id.tapsell_native_ad_description))
                .withCtaButton(inflated.findViewById(R.id.tapsell_native_ad_cta))
                .withMedia(inflated.findViewById(R.id.tapsell_native_ad_media))
                .build()
                .let { onBuilt(it) }
        }
    }
}
