package ir.tapsell.mediation.ad.request

import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.AdType

/** The nested AdapterRequest.PreRoll under the name its first callers use. */
typealias `AdapterRequest$PreRoll` = AdapterRequest.PreRoll
