/*
 * Expanded billboard variant that adds nothing to FullScreenAd's behavior.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.FrameLayout

internal class ExpandedBillboardAd(ad: AdData, container: FrameLayout) :
    FullScreenAd(ad, container)
