// DataStore's read states and its store are internal to datastore-core; the shrinker merged the
// lambdas of this package with them, and these are the names the lambdas read them under.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.rename

import androidx.datastore.core.Data
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Final
import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.ReadException

import androidx.datastore.core.UnInitialized
import app.dispatch.libraryPrivate
import kotlinx.coroutines.flow.Flow

/** A DataStore read state: Success holds the value, Failure the read error, Initial the final error. */
internal typealias LoadState<T> = androidx.datastore.core.State<T>
internal typealias Success<T> = Data<T>
internal typealias Failure<T> = ReadException<T>
internal typealias Empty = UnInitialized
internal typealias Initial<T> = Final<T>

internal val Failure<*>.error: Throwable get() = readException

/** The DataStore whose data the observing lambdas collect. */
internal typealias CachedStore = DataStoreImpl<*>

internal val CachedStore.dataFlow: Flow<Any?> get() = data

/** The store's update notifications, from its inter-process coordinator (kept private). */
internal val CachedStore.updates: Flow<Unit>
    get() = (libraryPrivate(this, DataStoreImpl::class.java, "getCoordinator") as InterProcessCoordinator).updateNotifications

/** A suspending action run later, whose result is handed on. */
internal typealias DelayedAction = suspend () -> Any?
