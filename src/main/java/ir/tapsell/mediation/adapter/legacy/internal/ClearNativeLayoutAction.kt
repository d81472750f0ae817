package ir.tapsell.mediation.adapter.legacy.internal

internal class ClearNativeLayoutAction(
    private val provider: BaseNativeAdAdapter,
    private val requestId: String
) : () -> Unit {
    override fun invoke() {
        // Takes the layout for this request id out of the provider's layouts map and empties it;
        // an unknown id leaves everything unchanged.
        val layout = provider.layouts.remove(requestId)
        if (layout != null) {
            layout.removeAllViews()
        }
    }
}

internal typealias DestroyNativeAdAction = ClearNativeLayoutAction
