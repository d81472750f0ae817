package ir.tapsell.mediation.core.di

import android.content.Context

/**
 * Holds the application context the SDK was started with.
 */
object ContextHolder {
    var instance: Context? = null
}
