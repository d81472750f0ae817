// DataStore's read states (LoadState, Success, ...) are internal to datastore-core.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.rename

import app.network.ConstraintsNotMet
import app.rename2.RenameBatch
import com.lorvavo.app.data.local.database.entity.RenameBatchEntity
import kotlinx.coroutines.flow.FlowCollector
import java.time.Instant

/**
 * Adapts each upstream value before passing it to delegate, and kind picks the mapping: 0 unwraps
 * a DataStore read state, 1 converts entities, and any other kind acts as a filter.
 */
internal class MappingCollector(val delegate: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A Failure rethrows its error, so the downstream collection fails instead of
                // emitting, and Empty or Initial arriving here counts as impossible.
                when (val item = value as LoadState<*>) {
                    is Failure -> throw item.error
                    is Success -> delegate.emit(item.value)
                    is Empty,
                    is Initial,
                    -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }

            // createdAt is read as epoch milliseconds, so 1500 becomes 1.5 seconds after the
            // epoch; an empty entity list is emitted as an empty list.
            1 -> delegate.emit(
                (value as List<RenameBatchEntity>).map { entity ->
                    RenameBatch(
                        id = entity.id,
                        createdAt = Instant.ofEpochMilli(entity.createdAt),
                        folderUri = entity.folderUri,
                        totalItems = entity.totalItems,
                        successCount = entity.successCount,
                        failureCount = entity.failureCount,
                    )
                },
            )

            else -> {
                // A safe cast, so null or any other type is dropped without an error.
                val request = value as? ConstraintsNotMet

                if (request != null) {
                    delegate.emit(request)
                }
            }
        }
    }
}
