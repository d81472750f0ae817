/*
 * Uploads the stored billboard ad events in a background task, splitting them into chunks and
 * sending one request per chunk. If the billboard component is missing the task throws a
 * TapsellException, and an empty event store reports success at once without any request.
 * Otherwise one MultiStepActionStateHolder is sized to the number of chunks and given a
 * SendResultHandler for the task result. Every chunk's success and failure actions carry that
 * shared holder plus the chunk's index. A successful response removes only that chunk's events
 * from the store.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context

import androidx.work.WorkerParameters

import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.internal.AdEventsProvider
import ir.tapsell.mediation.billboard.internal.BillboardComponent
import ir.tapsell.mediation.billboard.internal.BodyRefreshCallback
import ir.tapsell.mediation.billboard.internal.FailureAction
import ir.tapsell.mediation.billboard.internal.LogErrorHandler
import ir.tapsell.mediation.billboard.internal.LogSuccessAction
import ir.tapsell.mediation.billboard.internal.LogTags
import ir.tapsell.mediation.billboard.internal.RemoveSentEventsAction
import ir.tapsell.mediation.billboard.internal.SendResultHandler
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.internal.task.TaskResult
import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder
import ir.tapsell.mediation.core.utils.common.callBy

internal class EventPosterTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("BillboardEventPoster", context, workerParameters) {
    override fun perform(result: TaskResult) {
        // The component lookup only gates the work: the lambda never uses it, and a null result
        // falls through to the throw below.
        TapsellInternals.getComponent(BillboardComponent::class.java)?.let {
            val eventStore = AdEventsProvider.provide()
            if (eventStore.storedEvents.isNotEmpty()) {
                val storedEvents = eventStore.storedEvents
                val config = eventStore.config
                // The chunk size comes from config and defaults to 300: 650 events become chunks
                // of 300, 300 and 50, so the holder expects 3 steps; a value of 0 or less makes
                // chunked throw.
                val eventChunkCount = config.getInteger("eventRequestChunkCount", 300)
                val eventChunks: List<List<Event>> = storedEvents.chunked(eventChunkCount)
                val multiStepActionStateHolder = MultiStepActionStateHolder(eventChunks.size)
                // The result handler is attached before any request starts, so it is in place when
                // the first chunk's callback reports.
                multiStepActionStateHolder.wait(SendResultHandler(result))
                eventChunks.forEachIndexed { index, chunk ->
                    val removeSentEventsAction = RemoveSentEventsAction(
                        eventStore, chunk, multiStepActionStateHolder, index
                    )
                    val failureAction = FailureAction(multiStepActionStateHolder, index)
                    // Logs the number of events per event class name, the events themselves and
                    // the length of the chunk's JSON body.
                    Tlog.debug(
                        LogTags.BILLBOARD, LogTags.AD_EVENTS, "Sending events",
                        "Count" to chunk.groupBy { event -> event::class.simpleName }.mapValues { entry ->
                            entry.value.size
                        },
                        "Events" to chunk,
                        "Size" to eventStore.lazyEventListAdapter.value.toJson(chunk).length
                    )
                    // On success the events are logged and only this chunk's events are removed
                    // from the store; on error the failure is reported for this chunk's index, and
                    // its events stay stored.
                    eventStore.courier.eventService.postEvents(chunk).callBy(
                        BodyRefreshCallback(LogSuccessAction(chunk, removeSentEventsAction)),
                        LogErrorHandler(failureAction)
                    )
                }

            } else {
                result.success()
            }
        } ?: throw TapsellException("Error trying to retrieve billboard instance in " +
                "event poster task")
    }
}
