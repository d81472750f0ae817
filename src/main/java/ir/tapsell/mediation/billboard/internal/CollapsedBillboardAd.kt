/*
 * Collapsed billboard variant that inherits all of its behavior from FullScreenAd.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.FrameLayout

internal class CollapsedBillboardAd(ad: AdData, container: FrameLayout) :
    FullScreenAd(ad, container)
