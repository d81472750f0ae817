/*
 * Function object that hands the stored obj to a Moshi builder's add when invoked.
 */
package ir.tapsell.mediation.core.internal

import com.squareup.moshi.Moshi

class ObjectConsumer<T>(private val obj: T) : (Moshi.Builder) -> Unit {

    override fun invoke(builder: Moshi.Builder) {
        builder.add(obj)
    }
}
