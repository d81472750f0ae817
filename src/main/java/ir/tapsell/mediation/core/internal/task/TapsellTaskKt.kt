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

internal const val DATA_TASK_NAME = "%task_name"
internal const val DATA_MAX_ATTEMPTS = "%max_attempts"

/** The task's attempt limit as put by TaskScheduler; -1 means no limit. */
fun Data.maxAttemptsCount(): Int = getInt(DATA_MAX_ATTEMPTS, -1)
