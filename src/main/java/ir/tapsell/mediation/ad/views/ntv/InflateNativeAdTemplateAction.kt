/*
 * Inflates the native ad template into the given container. Then, inside cpuExecutor, it gathers
 * the template's six widgets by id into a NativeAdView and passes that view to the
 * ShowNativeAction.
 */
package ir.tapsell.mediation.ad.views.ntv

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ir.tapsell.mediation.MediationResources as R
import ir.tapsell.mediation.ad.show.ShowNativeAction
import ir.tapsell.mediation.core.internal.cpuExecutor

internal class InflateNativeAdTemplateAction(
    private val contextHolder: ContextHolder,
    private val container: NativeAdViewContainer,
    private val onBuilt: ShowNativeAction,
) : () -> Unit {
    override fun invoke() {
        // With attachToRoot set to true, inflate returns the root, so inflated is the container
        // itself and the cast holds.
        val inflated = LayoutInflater.from(contextHolder.context).inflate(
            R.layout.native_ad_template, container, true
        ) as NativeAdViewContainer
        cpuExecutor {
            // Each !! throws if the template lacks that id, and each with call throws if the view
            // sits outside the container.
            NativeAdView.Builder(inflated)
                .withLogo(inflated.findViewById<ImageView>(R.id.tapsell_native_ad_logo)!!)
                .withTitle(inflated.findViewById<TextView>(R.id.tapsell_native_ad_title)!!)
                .withSponsored(inflated.findViewById<TextView>(R.id.tapsell_native_ad_sponsored)!!)
                .withDescription(inflated.findViewById<TextView>(R.id.tapsell_native_ad_description)!!)
                .withCtaButton(inflated.findViewById<Button>(R.id.tapsell_native_ad_cta)!!)
                .withMedia(inflated.findViewById<FrameLayout>(R.id.tapsell_native_ad_media)!!)
                .build()
                .let { onBuilt(it) }
        }
    }
}
