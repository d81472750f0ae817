/*
 * Fans ad lifecycle events, keyed by ad id, out through publish relays and per-ad callback lists.
 * The constructor subscribes a handler object to several relays, and each handler receives this
 * notifier so it can reach the callback maps. Dismiss, destroy and show-init are pushed through
 * relays, so every subscriber elsewhere, such as AdIdRegistry on destroy, sees them. Resume and
 * pause skip the relays and run the matching callback list directly on the calling thread.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.utils.common.LifecycleState
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class AdStateNotifier {

    val showInitRelay = PublishRelay<String>()
    val resumeRelay = PublishRelay<String>()
    val adClickRelay = PublishRelay<ClickedAdInfo>()
    val showFailureRelay = PublishRelay<FailedAdInfo>()
    val pauseRelay = PublishRelay<String>()
    val muteToggleRelay = PublishRelay<String>()
    val rewardRelay = PublishRelay<String>()
    val rewardedEventRelay = PublishRelay<String>()
    val progressUpdates = PublishRelay<ProgressInfo>()
    val pageOpenRelay = PublishRelay<String>()
    val shownRelay = PublishRelay<String>()
    val destroyRelay = PublishRelay<String>()
    val pageResumeRelay = PublishRelay<String>()
    val pageDismissRelay = PublishRelay<String>()
    val adExpiredRelay = PublishRelay<String>()
    val adRequestRelay = PublishRelay<String>()
    val pageStopRelay = PublishRelay<String>()
    val adErrorRelay = PublishRelay<String>()

    /**
     * Each map goes from an ad id to the callbacks registered for it; an id with no entry simply
     * has nothing to run.
     */
    val loadCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val showCallbacks = LinkedHashMap<String, MutableList<(ClickedAdInfo) -> Unit>>()
    val clickCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val dismissCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val errorCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val expireCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val startCallbacks = LinkedHashMap<String, MutableList<(FailedAdInfo) -> Unit>>()
    val stopCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val pauseCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val resumeCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    val impressionCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()

    /**
     * Completed once per ad, at its first impression.
     */
    val impressionStates = LinkedHashMap<String, LifecycleState>()


    /**
     * Handlers are attached once, here; relays without a subscriber in this block deliver only to
     * subscribers added elsewhere.
     */
    init {
        destroyRelay.justDo(onNext = AdStateRemover(this))
        resumeRelay.justDo(onNext = LoadCallbackInvoker(this))
        adClickRelay.justDo(onNext = ClickedAdDispatcher(this))
        showFailureRelay.justDo(onNext = FailedAdDispatcher(this))
        shownRelay.justDo(onNext = ShownCallbackInvoker(this))
        pageResumeRelay.justDo(onNext = ImpressionCallbackInvoker(this))
        adExpiredRelay.justDo(onNext = ExpireCallbackInvoker(this))
        pageStopRelay.justDo(onNext = StopCallbackInvoker(this))
    }

    fun notifyPageDismiss(adId: String) {
        Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering page dismiss")
        pageDismissRelay.accept(adId)
    }

    fun notifyDestroy(adId: String) {
        Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering ad destroy")
        destroyRelay.accept(adId)
    }

    fun notifyResume(adId: String) {
        Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering page resume")
        // Calls resumeCallbacks directly rather than resumeRelay, so the LoadCallbackInvoker
        // subscribed to resumeRelay is not triggered by this method.
        resumeCallbacks[adId]?.forEach { it.invoke() }
    }

    fun notifyPause(adId: String) {
        Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering page pause")
        pauseCallbacks[adId]?.forEach { it.invoke() }
    }

    fun notifyShowInit(adId: String) {
        Tlog.trace(LogTags.BILLBOARD, LogTag.T_SHOW, "Triggering ad show init")
        showInitRelay.accept(adId)
    }
}
