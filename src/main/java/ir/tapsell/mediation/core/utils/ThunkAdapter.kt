/*
 * Wraps a no-argument action as a function of an argument array and ignores the arguments.
 */
package ir.tapsell.mediation.core.utils

class ThunkAdapter(private val action: () -> Any?) : (Array<Any?>) -> Any? {
    override fun invoke(it: Array<Any?>): Any? {
        return action()
    }
}
