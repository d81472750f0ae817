package ir.tapsell.mediation.ad.request.state

/**
 * The default argument builds a new empty list for each instance.
 */
internal class SubRequestStateList(
    val subs: ArrayList<RequestWaterfallState> = arrayListOf()
)
