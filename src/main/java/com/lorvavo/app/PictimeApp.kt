/*
 * Application class that sets up WorkManager with Hilt-injected workers, optional crash reporting
 * and in-app billing. On older Android versions it also creates a public Pictime pictures folder.
 */
package com.lorvavo.app

import android.os.Build
import android.os.Environment
import android.util.Log

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration

import billing.BazaarBillingManager

import dagger.hilt.android.HiltAndroidApp

import io.sentry.android.core.SentryAndroid

import java.io.File

import javax.inject.Inject

@HiltAndroidApp
class PictimeApp : GeneratedApplicationBase(), Configuration.Provider {
    @Inject
    lateinit var bazaarBillingManager: BazaarBillingManager

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Built on each read. WorkManager takes it through Configuration.Provider, so workers get
     * their dependencies from Hilt.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()
        // Sentry starts only when the DSN literal lacks the PLACEHOLDER prefix, and an init
        // failure is logged instead of crashing startup.
        if (!"PLACEHOLDER_REPLACE_WITH_REAL_SENTRY_DSN".startsWith("PLACEHOLDER", false)) {
            runCatching {
                SentryAndroid.init(this) { opts -> opts.dsn = "PLACEHOLDER_REPLACE_WITH_REAL_SENTRY_DSN" }
            }.onFailure { Log.e("CrashReporting", "Sentry init failed", it) }
        }
        bazaarBillingManager.initialize()
        ensurePictimeFolderLegacy()
    }

    private fun ensurePictimeFolderLegacy() {
        // From API 29 on, the folder is not created here; below that, any error while creating it
        // is ignored.
        if (Build.VERSION.SDK_INT >= 29) return
        runCatching {
            val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val pic = File(pictures, "Pictime")
            if (!pic.exists()) pic.mkdirs()
        }
    }
}
