/*
 * Tracks named steps, each with its own LifecycleState, plus a merged state that completes once
 * every step has completed.
 */
package ir.tapsell.mediation.core.utils.common

class MultiStepLifecycleState(steps: List<String>) {

    private val states = steps.associateWith { LifecycleState() }
    private val mergedLifecycleState = LifecycleState()

    /**
     * An unknown step is ignored; with steps a and b, completing a then b completes the merged
     * state.
     */
    fun complete(step: String) {
        states[step]?.complete()
        if (states.values.all { it.isCompleted })
            mergedLifecycleState.complete()
    }

    /**
     * A null or unknown step waits on the merged state.
     */
    fun wait(step: String? = null, todo: () -> Unit) {
        val state = step?.let { states[it] }
        if (state != null)
            state.wait(todo)
        else
            mergedLifecycleState.wait(todo)
    }
}
