/*
 * A zero-argument function that always returns null, shared through INSTANCE.
 */
package app.fallback

import kotlin.jvm.internal.Lambda

class NullLambda(arity: Int) : Lambda<Nothing?>(arity), () -> Nothing? {
    override fun invoke(): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = NullLambda(0)
    }
}
