/*
 * Bundles an AdStateRegistry and an AdStateNotifier so that both can be handed over as one
 * argument.
 */
package ir.tapsell.mediation.billboard.ad.element

import ir.tapsell.mediation.billboard.internal.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.AdStateRegistry

internal class StateNotifiers(
        val elementStateNotifier: AdStateRegistry,
        val adStateNotifier: AdStateNotifier
)
