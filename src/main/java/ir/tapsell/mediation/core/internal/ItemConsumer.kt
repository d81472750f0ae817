/*
 * When invoked, passes the held non-null item to the Moshi builder's add method.
 */
package ir.tapsell.mediation.core.internal

import com.squareup.moshi.Moshi

internal class ItemConsumer<T : Any>(private val item: T) : (Moshi.Builder) -> Unit {
    override fun invoke(builder: Moshi.Builder) {
        builder.add(item)
    }
}
