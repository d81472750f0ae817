/*
 * Bundles the state notifier and ad registry that RewardTrigger reads.
 */
package ir.tapsell.mediation.billboard.internal

internal class RewardStateHolder(
    val adStateNotifier: AdStateNotifier,
    val onboardAdsHolder: AdRegistry
)
