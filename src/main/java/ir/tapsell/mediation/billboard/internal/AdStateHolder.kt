/*
 * Holds per-ad state values keyed by ad id, next to the given notifier.
 */
package ir.tapsell.mediation.billboard.internal

import java.util.LinkedHashMap

internal class AdStateHolder(val adStateNotifier: AdStateNotifier) {

    val adStates = LinkedHashMap<String, Any>()


}
