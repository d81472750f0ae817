/*
 * Tracks distinct step numbers until count of them have reported. It then passes the overall
 * result to each waiting listener once, and wait() answers at once after that.
 */
package ir.tapsell.mediation.core.utils

class MultiStepActionStateHolder(private val count: Int) {

    private val listeners = ArrayList<(Boolean) -> Unit>()
    private var completedSteps = mutableSetOf<Int>()

    private var succeeded = true

    private fun callListenersIfCompleted() {
        if (isCompleted()) {
            listeners.forEach { it(succeeded) }
            listeners.clear()
        }
    }

    private fun isCompleted(): Boolean {
        return completedSteps.size == count
    }

    fun onFailure(step: Int) {
        // Only a step's first report counts, so a step already marked as succeeded cannot fail
        // later. Example: with count 2, onSuccess(0) then onFailure(1) gives listeners false.
        if (completedSteps.add(step)) {
            succeeded = false
        }
        callListenersIfCompleted()
    }

    fun onSuccess(step: Int) {
        completedSteps.add(step)
        callListenersIfCompleted()
    }

    fun wait(todo: (Boolean) -> Unit) {
        if (isCompleted()) {
            todo(succeeded)
        } else {
            listeners.add(todo)
        }
    }
}
