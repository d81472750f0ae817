package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.TapsellInternals

/**
 * What the billboard serve API is told about the app.
 */
internal object BillboardInfo {
    /** The mediation application id the SDK was initialized with. */
    val applicationId: String
        get() = TapsellInternals.mediationApplicationId
}
