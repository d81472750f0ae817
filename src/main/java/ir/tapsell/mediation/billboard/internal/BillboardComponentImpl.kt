/*
 * Hands out one cached controller, one AdStateTracker2 router and one AdStateNotifier, each kept
 * in its own holder object. A getter builds its object only while that holder is empty and returns
 * the stored object on later calls. The notifier is therefore created by whichever of the three
 * getters runs first.
 */
package ir.tapsell.mediation.billboard.internal

/**
 * Every getter creates the AdStateNotifier lazily in the same holder. The controller and router therefore
 * act on one shared AdStateNotifier instance.
 */
internal class BillboardComponentImpl : BillboardComponent {
    override fun getController(): BillboardController {
        if (BillboardControllerHolder.instance == null) {
            if (AdActionsHolder.instance == null) {
                AdActionsHolder.instance = AdStateNotifier()
            }
            val actions = AdActionsHolder.instance!!
            // The controller is built only once, so later getController calls return it even if
            // AdActionsHolder.instance is replaced afterwards.
            BillboardControllerHolder.instance = BillboardController(actions)
        }
        return BillboardControllerHolder.instance!!
    }

    override fun getRouter(): AdStateTracker2 {
        if (BillboardRouterHolder.instance == null) {
            if (AdActionsHolder.instance == null) {
                AdActionsHolder.instance = AdStateNotifier()
            }
            val actions = AdActionsHolder.instance!!
            BillboardRouterHolder.instance = AdStateTracker2(actions)
        }
        return BillboardRouterHolder.instance!!
    }

    override fun getActions(): AdStateNotifier {
        if (AdActionsHolder.instance == null) {
            AdActionsHolder.instance = AdStateNotifier()
        }
        return AdActionsHolder.instance!!
    }
}
