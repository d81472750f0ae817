/*
 * Forwards each value of the store's data flow into a producer channel, keeping the store's
 * updates subscribed only while that flow is collected.
 */
package app.rename

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class StartObservingLambda(private val owner: CachedStore) {
    suspend operator fun invoke(scope: ProducerScope<Any?>) {
        // Update collection runs only while the data flow is being collected.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            UpdateCollectionLambda(owner)()
        }
        // onCompletion cancels the lazy job whether collection finishes, fails or is cancelled.
        owner.dataFlow
            .onStart { job.start() }
            .onCompletion { job.cancel() }
            .collect(StateEffectCollector(scope, 0))
    }
}
