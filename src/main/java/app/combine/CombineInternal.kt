/*
 * Merges several flows into one stream of combined arrays. One child coroutine per flow sends
 * indexed values into a shared channel, and the caller keeps the latest value for each index. It
 * calls transform once every flow has produced at least one value. The last collector to finish
 * closes the channel, which ends the loop.
 */
package app.combine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

suspend fun <T, R> CoroutineScope.combineInternal(
        flows: Array<Flow<T>>,
        arrayFactory: () -> Array<T?>?,
        transform: suspend FlowCollector<R>.(Array<T>) -> Unit,
        collector: FlowCollector<R>
): Unit {
    val size = flows.size
    // With no flows, nothing is launched and transform never runs.
    if (size == 0) {
        return
    }

    val latest = arrayOfNulls<Any?>(size)
    // Slots that have not received a value yet hold the UNINITIALIZED marker
    latest.fill(UNINITIALIZED)
    // The buffer holds one pending value per flow before senders suspend.
    val channel = Channel<IndexedValue<Any?>>(capacity = size)
    val jobs = AtomicInteger(size)
    for (i in 0 until size) {
        launch {
            try {
                val flow = flows[i]
                flow.collect { value ->
                    channel.send(IndexedValue(i, value))
                }
            } finally {
                // The last finished flow closes the channel, which ends the receive loop
                if (jobs.decrementAndGet() == 0) {
                    channel.close()
                }
            }
        }
    }

    // Epoch in which each flow last delivered a value
    val lastEpoch = ByteArray(size)
    var epoch: Byte = 0
    var absentCount = size
    while (true) {
        epoch++
        var element = channel.receiveCatching().getOrNull() ?: break
        while (true) {
            val index = element.index
            val prev = latest[index]
            latest[index] = element.value
            if (prev === UNINITIALIZED) {
                absentCount--
            }
            // Queued values are folded into one transform call until some flow repeats within the
            // epoch. For example, the queue [0:a, 1:b, 0:c] stores a, then b, then c into slot 0,
            // and stops there.
            if (lastEpoch[index] == epoch) {
                break
            }
            lastEpoch[index] = epoch
            element = channel.tryReceive().getOrNull() ?: break
        }

        if (absentCount == 0) {
            val snapshot = arrayFactory()
            if (snapshot == null) {
                collector.transform(latest as Array<T>)
            } else {
                (latest as Array<T?>).copyInto(snapshot)
                collector.transform(snapshot as Array<T>)
            }
        }
    }
}
