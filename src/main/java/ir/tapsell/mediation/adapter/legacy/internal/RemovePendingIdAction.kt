package ir.tapsell.mediation.adapter.legacy.internal

/**
 * Drops the id from the adapter's pendingIds when run.
 */
internal class RemovePendingIdAction(
    private val adapter: BaseNativeAdAdapter,
    private val adId: String,
) : () -> Unit {
    override fun invoke() {
        adapter.pendingIds.remove(adId)
    }
}

/** The name the native ad actions use for it: a request id leaves pendingIds once answered. */
internal typealias ReleaseAdAction = RemovePendingIdAction
