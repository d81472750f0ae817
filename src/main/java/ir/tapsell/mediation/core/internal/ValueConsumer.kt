/*
 * Function object that adds the held non-null value to a Moshi builder when invoked.
 */
package ir.tapsell.mediation.core.internal

import com.squareup.moshi.Moshi

internal class ValueConsumer<T : Any>(private val value: T) : (Moshi.Builder) -> Unit {
    override fun invoke(builder: Moshi.Builder) {
        builder.add(value)
    }
}
