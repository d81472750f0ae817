/*
 * Describes how a task is scheduled: its worker class and required network, plus an optional id,
 * backoff and attempt limit. Null means none is set; -1 means unlimited attempts.
 */
package ir.tapsell.mediation.core.internal.task

import androidx.work.BackoffPolicy
import androidx.work.NetworkType

import ir.tapsell.mediation.core.utils.common.Time

import kotlin.reflect.KClass

abstract class TaskOptions {
    abstract fun task(): KClass<*>
    abstract fun networkType(): NetworkType
    open fun taskId(): String? {
        return null
    }

    open fun backoffPolicy(): BackoffPolicy? {
        return null
    }

    open fun backoffDelay(): Time? {
        return null
    }

    open fun maxAttemptsCount(): Int {
        return -1
    }
}
