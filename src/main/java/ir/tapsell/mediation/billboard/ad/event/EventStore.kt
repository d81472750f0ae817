/*
 * Persists billboard ad events and triggers their delivery. Ad state relays feed handlers that
 * call record, which drops duplicates, wipes the stored list once it reaches a configured cap,
 * appends the event and emits on eventsChanged. That emission runs the poster-scheduling handler,
 * so every event that is actually stored is followed by a schedule request.
 */
package ir.tapsell.mediation.billboard.ad.event

import ir.tapsell.mediation.billboard.internal.AdRegistry
import ir.tapsell.mediation.billboard.internal.AdStateNotifier
import ir.tapsell.mediation.billboard.internal.BillboardConfig
import ir.tapsell.mediation.billboard.internal.BillboardManager
import ir.tapsell.mediation.billboard.internal.EventAdapterProvider
import ir.tapsell.mediation.billboard.internal.EventListAdapterProvider
import ir.tapsell.mediation.billboard.internal.LogTags
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo
import ir.tapsell.mediation.billboard.internal.AdEventClosureSender
import ir.tapsell.mediation.billboard.internal.ClickEventHandler
import ir.tapsell.mediation.billboard.internal.FailureEventHandler
import ir.tapsell.mediation.billboard.internal.ImpressionEventHandler
import ir.tapsell.mediation.billboard.internal.ScheduleEventPosterTask
import ir.tapsell.mediation.time.DeviceTimeProvider

/**
 * Keeps pending billboard ad [Event]s in storage.
 *
 * @param moshi tapsell moshi used to build the event adapters.
 * @param storage tapsell storage for saving the pending event list.
 */
internal class EventStore(val taskScheduler: TaskScheduler,
                          val courier: BillboardManager, val config: BillboardConfig,
                          private val adStateNotifier: AdStateNotifier, val adRegistry: AdRegistry,
                          deviceTimeProvider: DeviceTimeProvider, moshi: TapsellMoshi,
                          storage: TapsellStorage) {

    /**
     * Built on first access; nothing in this class reads it, so its cost falls on whoever reads it
     * first.
     */
    val lazyEventListAdapter = lazy(EventListAdapterProvider(moshi))
    private val eventAdapter = lazy(EventAdapterProvider(moshi))

    /**
     * Backed by storage under a fixed key, so pending events are kept in that storage rather than
     * only in memory.
     */
    val storedEvents = storage.createStoredList("billboard-ad-events", Event::class.java)

    /**
     * Declared above init on purpose: Kotlin initializes members in text order, so the relay
     * already exists when init subscribes to it.
     */
    private val eventsChanged = PublishRelay<Boolean>()

    /**
     * Impressions, clicks, show failures and closures of shown ads become events; every stored
     * event schedules the poster task.
     */
    init {
        adStateNotifier.shownRelay.justDo(onNext = ImpressionEventHandler(this))
        adStateNotifier.adClickRelay.justDo(onNext = ClickEventHandler(this))
        adStateNotifier.showFailureRelay.justDo(onNext = FailureEventHandler(this))
        adStateNotifier.destroyRelay.justDo(onNext = AdEventClosureSender(this))
        eventsChanged.justDo(onNext = ScheduleEventPosterTask(this))
    }

    /**
     * For saving provided [event].
     */
    internal fun record(event: Event) {
        // Membership uses the list's equality check, so an equal event is logged and dropped
        // without emitting on eventsChanged.
        if (event in storedEvents) {
            Tlog.warn(LogTags.BILLBOARD, LogTags.AD_EVENTS, "Duplicate ad event was provided",
                 "event" to eventAdapter.value.toJson(event))
            return
        }
        // With the default cap of 1500, a call that finds 1500 events stored clears them all, so
        // the list then holds only the new event.
        if (storedEvents.size >= config.getInteger("maxStoredEventsCount", 1500)) {
            Tlog.warn(LogTags.BILLBOARD, LogTags.AD_EVENTS,
                 "Too many events are already pending. The storage will be wiped out.")
            storedEvents.clear()
        }
        Tlog.info.message("New event was provided").withTags(LogTags.BILLBOARD, LogTags.AD_EVENTS)
             .withData("event", eventAdapter.value.toJson(event)).apply { logCatLevel = LogLevel.TRACE }
             .log()
        storedEvents += event
        // This emission reaches ScheduleEventPosterTask through the subscription made in init.
        eventsChanged.accept(true)
    }
}
