package ir.tapsell.mediation.billboard.internal

/**
 * The value app.dispatch.UiTaskRunnable kind 18 hands to [tpslhs.tpsla]. The first commit names this
 * class only there and gives it no members; nothing else in the billboard SDK tells what it holds.
 */
internal class tpslev
