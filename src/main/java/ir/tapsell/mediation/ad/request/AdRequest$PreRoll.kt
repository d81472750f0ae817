package ir.tapsell.mediation.ad.request

import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdType

/** The nested AdRequest.PreRoll under the name its first callers use. */
typealias `AdRequest$PreRoll` = AdRequest.PreRoll
