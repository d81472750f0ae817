/*
 * Fullscreen billboard variant that relies entirely on FullScreenAd for its behavior.
 */
package ir.tapsell.mediation.billboard.internal

import android.widget.FrameLayout

internal class FullscreenBillboardAd(ad: AdData, container: FrameLayout) :
    FullScreenAd(ad, container)
