package ir.tapsell.mediation.billboard.internal

/**
 * Holds the UI step app.dispatch.UiTaskRunnable kind 18 runs. The first commit names this class only
 * there, and no class of the billboard SDK posts such a step, so what it did is unknown.
 */
internal class tpslhs {
    companion object {
        /** Runs on the UI thread with [value]. Nothing tells what it did, so it does nothing. */
        @JvmStatic
        fun tpsla(value: tpslev?) {
        }
    }
}
