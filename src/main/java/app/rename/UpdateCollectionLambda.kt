package app.rename

/**
 * Runs until its coroutine is cancelled, which the observing job's completion does.
 */
internal class UpdateCollectionLambda(private val owner: CachedStore) {
    suspend operator fun invoke() {
        // Subscribing keeps the shared update flow active; this never completes.
        owner.updates.collect { }
    }
}
