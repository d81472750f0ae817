package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.Callback

import ir.tapsell.mediation.ad.AdType

/**
 * pages and rewardPages are separate; closure completion reads pages only.
 */
internal class AdData(
    val id: String,
    val type: AdType,
    val pages: List<BillboardAdPage>,
    val rewardPages: List<String>,
    val callbacks: List<Callback>
)
