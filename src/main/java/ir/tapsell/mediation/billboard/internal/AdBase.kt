package ir.tapsell.mediation.billboard.internal

/**
 * What a timer scheduled by TriggerScheduler belongs to, which decides the events that cancel,
 * pause and resume it: the whole ad (StandardTriggerType), an ad-declared custom callback
 * (CustomTriggerType), or one element (TaggedElement).
 */
internal sealed interface AdBase

/**
 * Timers of the ad's pages: cancelled on dismiss and expiry, paused and resumed with the ad.
 */
internal object StandardTriggerType : AdBase

/**
 * Timers of custom callbacks: cancelled on dismiss, paused on click, restarted on load.
 */
internal object CustomTriggerType : AdBase
