/*
 * Connects each ad's declared callbacks to the ad events that should fire them, and turns a fired
 * callback into background work. Construction subscribes to the show-init relay with a lambda
 * holding this handler. handleCallbacks then attaches a runner for each kind to a relay kept by ad
 * id in the shared state registry, or hands custom callbacks to the trigger scheduler. Those
 * relays are created on first use and shared with whatever publishes into them. executeCallback
 * and scheduleCallbackTask are static helpers that take the handler explicitly.
 */
package ir.tapsell.mediation.billboard.ad.callback

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler
import ir.tapsell.mediation.billboard.internal.AdData
import ir.tapsell.mediation.billboard.internal.AdRegistry
import ir.tapsell.mediation.billboard.internal.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.AdStateRegistry
import ir.tapsell.mediation.billboard.internal.CallbackCallerTaskOptions
import ir.tapsell.mediation.billboard.internal.CallbackLambda
import ir.tapsell.mediation.billboard.internal.ClickCpuExecutorLambda
import ir.tapsell.mediation.billboard.internal.ClosureCpuExecutorLambda
import ir.tapsell.mediation.billboard.internal.CustomTriggerType
import ir.tapsell.mediation.billboard.internal.FailureCpuExecutorLambda
import ir.tapsell.mediation.billboard.internal.ImpressionCpuExecutorLambda
import ir.tapsell.mediation.billboard.internal.MatchingKeyRunner
import ir.tapsell.mediation.billboard.internal.NamedAdCallback
import ir.tapsell.mediation.billboard.internal.NamedEventCompletionAction
import ir.tapsell.mediation.billboard.internal.OnShowInitLambda
import ir.tapsell.mediation.core.internal.cpuExecutor
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.internal.task.taskDataOf
import ir.tapsell.mediation.core.utils.common.rx.justDo

/**
 * The collaborators are public vals; scheduleCallbackTask reaches taskScheduler through the
 * handler it is given.
 */
internal class AdCallbackHandler(
    val adStateNotifier: AdStateNotifier,
    val elementStateNotifier: AdStateRegistry,
    val onboardAdsHolder: AdRegistry,
    val triggerResolver: TriggerScheduler,
    val taskScheduler: TaskScheduler
) {

    init {
        // An ad's callbacks are hooked when it is shown.
        adStateNotifier.showInitRelay.justDo(onNext = OnShowInitLambda(this))
    }


    // Hooks every callback of the ad to the ad event that should fire it.
    fun handleCallbacks(ad: AdData) {
        // Each callback is registered on its own. Calling this twice for one ad reuses the same
        // relays through getOrPut and adds a second subscriber to each, and it calls schedule
        // again for every Custom callback.
        for (callback in ad.callbacks) {
            // Click and Impression events go through MatchingKeyRunner, Closure through
            // NamedEventCompletionAction and Failure through NamedAdCallback, each wrapping the
            // callback's tag with an executor lambda for that kind. Custom callbacks have no
            // relay; the trigger scheduler times them by callback.triggerTime under the ad id.
            when (callback) {
                is Callback.Click -> elementStateNotifier.clickRelays.getOrPut(ad.id) { PublishRelay() }
                    .justDo(
                        onNext = MatchingKeyRunner(
                            callback.tag,
                            ClickCpuExecutorLambda(this, ad, callback)
                        )
                    )

                is Callback.Closure -> elementStateNotifier.destroyedElements.getOrPut(ad.id) { PublishRelay() }
                    .justDo(
                        onNext = NamedEventCompletionAction(
                            callback.tag,
                            ClosureCpuExecutorLambda(this, ad, callback)
                        )
                    )

                is Callback.Failure -> elementStateNotifier.failedAds.getOrPut(ad.id) { PublishRelay() }
                    .justDo(
                        onNext = NamedAdCallback(
                            callback.tag,
                            FailureCpuExecutorLambda(this, ad, callback)
                        )
                    )

                is Callback.Impression -> elementStateNotifier.impressions.getOrPut(ad.id) { PublishRelay() }
                    .justDo(
                        onNext = MatchingKeyRunner(
                            callback.tag,
                            ImpressionCpuExecutorLambda(this, ad, callback)
                        )
                    )

                is Callback.Custom -> triggerResolver.schedule(
                    callback.triggerTime,
                    ad.id,
                    CustomTriggerType,
                    { executeCallback(this, ad, callback) }
                )
            }
        }
    }

    companion object {
        /**
         * Runs the callback's work through cpuExecutor as a CallbackLambda rather than on the
         * caller's thread; the Custom branch passes a call to this as its scheduled action.
         */
        @JvmStatic
        fun executeCallback(
            handler: AdCallbackHandler,
            ad: AdData,
            callback: Callback
        ) {
            cpuExecutor(CallbackLambda(handler, ad, callback))
        }

        // Schedules the callback request as a task named "<adId>~<tag>".
        @JvmStatic
        fun scheduleCallbackTask(
            handler: AdCallbackHandler,
            adId: String,
            callback: Callback
        ) {
            // The callback's tryCount goes into the task options. Ad "a1" with tag "imp" gives the
            // name "a1~imp", so two callbacks sharing a tag on one ad share a name. The data
            // carries the ad id, tag, url and both report values under fixed "input-data-" keys.
            handler.taskScheduler.scheduleTask(
                CallbackCallerTaskOptions(callback.tryCount),
                "$adId~${callback.tag}",
                taskDataOf(
                    "input-data-ad-id" to adId,
                    "input-data-tag" to callback.tag,
                    "input-data-url" to callback.url,
                    "input-data-failure-report" to callback.failureReport,
                    "input-data-success-report" to callback.successReport
                )
            )
        }
    }

}
