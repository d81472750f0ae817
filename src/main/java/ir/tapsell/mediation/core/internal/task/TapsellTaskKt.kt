@file:JvmName("TapsellTaskKt")

package ir.tapsell.mediation.core.internal.task

import androidx.work.Data

fun taskDataOf(vararg pairs: Pair<String, Any?>): Data {
    val dataBuilder = Data.Builder()
    for ((key, value) in pairs) {
        // Data.Builder.put throws IllegalArgumentException for value types Data cannot hold.
        dataBuilder.put(key, value)
    }
    return dataBuilder.build()
}
