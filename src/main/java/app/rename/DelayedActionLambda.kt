/*
 * Wraps a DelayedAction so that invoking this object runs it and returns its result.
 */
package app.rename

internal class DelayedActionLambda(private val owner: DelayedAction) {
    suspend operator fun invoke(): Any? = owner()
}
