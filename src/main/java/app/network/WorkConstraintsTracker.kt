/*
 * Starts a coroutine on the given dispatcher. It collects the constraint states observeConstraints
 * emits for a work spec and hands each one, with the spec, to the listener.
 */
package app.network

import androidx.work.impl.model.WorkSpec
import app.tasks.Logger
import app.tasks.WorkContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")

/**
 * The new scope has no parent, so cancelling the returned Job is what ends collection.
 */
fun WorkContext.launchConstraintTracking(
    spec: WorkSpec,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintListener
): Job = CoroutineScope(dispatcher).launch {
    observeConstraints(spec)
        .collect { state -> listener.onConstraintChanged(spec, state) }
}
