/*
 * Turns trigger descriptions into delayed tasks for an ad. The TriggerTime overload decides when
 * the countdown begins. Exact starts it at once. Element triggers subscribe to the per-ad element
 * relays. Video triggers wait on a video's lifecycle. Every path ends in the id-based overload.
 * That overload replaces any task stored under the same id in stateFullScheduler and starts the
 * timer. It then registers actions on ad or element lifecycle streams, so that later events such
 * as dismissal, clicks, loads, expiry, pause, resume or element destruction act on that task
 * through this scheduler.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

import ir.tapsell.mediation.billboard.internal.AdBase
import ir.tapsell.mediation.billboard.internal.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.AdStateRegistry
import ir.tapsell.mediation.billboard.internal.CancelTaskAction
import ir.tapsell.mediation.billboard.internal.CancelTimerAction
import ir.tapsell.mediation.billboard.internal.ClearTimerAction
import ir.tapsell.mediation.billboard.internal.CustomTriggerType
import ir.tapsell.mediation.billboard.internal.MatchingKeyRunner
import ir.tapsell.mediation.billboard.internal.NamedCallbackRunner
import ir.tapsell.mediation.billboard.internal.NamedEventCompletionAction
import ir.tapsell.mediation.billboard.internal.NamedTaskCallback
import ir.tapsell.mediation.billboard.internal.NamedTimingCallback
import ir.tapsell.mediation.billboard.internal.PauseElementTimerAction
import ir.tapsell.mediation.billboard.internal.PauseTimerAction
import ir.tapsell.mediation.billboard.internal.PauseTaskAction
import ir.tapsell.mediation.billboard.internal.PostRemoveTaskAction
import ir.tapsell.mediation.billboard.internal.RemoveTimerAction
import ir.tapsell.mediation.billboard.internal.RescheduleTimerAction
import ir.tapsell.mediation.billboard.internal.RestartTimerAction
import ir.tapsell.mediation.billboard.internal.ScheduledTask2
import ir.tapsell.mediation.billboard.internal.StandardTriggerType
import ir.tapsell.mediation.billboard.internal.TaggedElement
import ir.tapsell.mediation.billboard.internal.TaskScheduler2
import ir.tapsell.mediation.billboard.internal.AdStateStoreHolder
import ir.tapsell.mediation.billboard.internal.VideoPositionAction
import ir.tapsell.mediation.billboard.internal.appendToList
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.now
import ir.tapsell.mediation.core.utils.common.rx.justDo

/**
 * The notifiers serve only as per-ad relays and callback lists keyed by adId. stateFullScheduler
 * is internal, and every registered action is handed this instance together with a task id.
 */
internal class TriggerScheduler(
    private  val adStateNotifier: AdStateNotifier,
    private val elementStateNotifier: AdStateRegistry,
    private val videoPlaybackNotifier: AdStateStoreHolder,
    internal val stateFullScheduler: TaskScheduler2,
) {

    /**
     * Only sets up when the countdown starts; the delay itself is applied by the id-based
     * schedule. Relays are created per adId on first use with getOrPut, so a subscription made
     * before any event is emitted still sees later events on that relay.
     */
    fun schedule(triggerTime: TriggerTime, adId: String, base: AdBase, todo: Runnable) {
        when (triggerTime) {
            is TriggerTime.ElementRelative -> {
                when (triggerTime.state) {
                    TriggerTime.ElementRelative.State.APPEAR -> {
                        val tag = triggerTime.elementTag
                        val callback =
                            { schedule(triggerTime.id, base, adId, triggerTime.delay, todo) }
                        elementStateNotifier.impressions.getOrPut(adId) { PublishRelay() }.justDo(onNext = MatchingKeyRunner(tag, callback))
                    }

                    TriggerTime.ElementRelative.State.DISAPPEAR -> {
                        val tag = triggerTime.elementTag
                        val callback =
                            { schedule(triggerTime.id, base, adId, triggerTime.delay, todo) }
                        // DISAPPEAR listens on adStates and wraps the callback in
                        // NamedTimingCallback, unlike APPEAR and CLICK, which use
                        // MatchingKeyRunner.
                        elementStateNotifier.adStates.getOrPut(adId) { PublishRelay() }
                            .justDo(onNext = NamedTimingCallback(tag, callback))
                    }

                    TriggerTime.ElementRelative.State.CLICK -> {
                        val tag = triggerTime.elementTag
                        val callback =
                            { schedule(triggerTime.id, base, adId, triggerTime.delay, todo) }
                        elementStateNotifier.clickRelays.getOrPut(adId) { PublishRelay() }.justDo(onNext = MatchingKeyRunner(tag, callback))
                    }

                    else -> {
                        // Nothing to do
                    }
                }
            }

            is TriggerTime.VideoRelative -> {
                val videoTag = triggerTime.videoTag
                val position = triggerTime.position
                val videoCallback = {
                    when (triggerTime.position) {
                        is TriggerTime.VideoRelative.PlaybackPosition.Complete -> {
                            schedule(
                                triggerTime.id,
                                base,
                                adId,
                                triggerTime.position.delay,
                                todo,
                            )
                        }
                        is TriggerTime.VideoRelative.PlaybackPosition.Start ->
                            schedule(triggerTime.id, base, adId, triggerTime.position.delay, todo)
                        else -> todo.run()
                    }
                }
                // If no video states exist for adId, the trigger is dropped without scheduling
                // anything. The same happens below when no video carries videoTag.
                val videoBillboards =
                    videoPlaybackNotifier.states[adId] ?: return
                videoBillboards.find { it.tag == videoTag }
                    ?.let {
                        // The callback, the wanted position and the matched video are bundled and
                        // handed to that video's lifecycle, which is what eventually invokes
                        // videoCallback.
                        val callback = VideoPositionAction(
                            videoCallback,
                            position,
                            it,
                        )
                        it.lifecycle.wait(callback)
                    }
            }

            is TriggerTime.Exact -> schedule(triggerTime.id, base, adId, triggerTime.delay, todo)
        }
    }

    fun schedule(id: String, base: AdBase, adId: String, delay: Time, todo: Runnable) {
        // Clears any task already stored under this id first, so scheduling the same id again
        // restarts its timer instead of keeping two entries.
        stateFullScheduler.removeTask(id)
        stateFullScheduler.scheduledTasks[id] = ScheduledTask2(todo, now(), delay)
        stateFullScheduler.scheduler.schedule(
            delay, PostRemoveTaskAction(
                this.stateFullScheduler,
                id
            )
        )
        // Which events can cancel, pause, restart or resume the task depends on base. Each action
        // is built from this scheduler and the id, so it targets the entry stored above. Custom
        // triggers hook dismiss, click and load. Standard triggers hook dismiss, expire, pause and
        // resume.
        when (base) {
            CustomTriggerType -> {
                adStateNotifier.dismissCallbacks.appendToList(adId, CancelTaskAction(this, id))
                adStateNotifier.clickCallbacks.appendToList(adId, PauseTaskAction(this, id))
                adStateNotifier.loadCallbacks.appendToList(adId, RestartTimerAction(this, id))
            }

            StandardTriggerType -> {
                adStateNotifier.dismissCallbacks.appendToList(adId, RemoveTimerAction(this, id))
                adStateNotifier.expireCallbacks.appendToList(adId, ClearTimerAction(this, id))
                adStateNotifier.pauseCallbacks.appendToList(adId, PauseTimerAction(this, id))
                adStateNotifier.resumeCallbacks.appendToList(adId, RescheduleTimerAction(this, id))
            }

            is TaggedElement -> {
                // Element-bound timers follow the element named by base.tag through its destroyed,
                // paused and resumed relays, rather than through the ad-level callback lists.
                val tag = base.tag
                elementStateNotifier.destroyedElements.getOrPut(adId) { PublishRelay() }.justDo(
                    onNext = NamedEventCompletionAction(
                        tag,
                        CancelTimerAction(this, id)
                    )
                )
                elementStateNotifier.pausedElements.getOrPut(adId) { PublishRelay() }.justDo(onNext = NamedTaskCallback(tag, PauseElementTimerAction(this, id)))
                elementStateNotifier.resumedElements.getOrPut(adId) { PublishRelay() }.justDo(onNext = NamedCallbackRunner(tag, RescheduleTimerAction(this, id)))
            }

        }
    }
}
