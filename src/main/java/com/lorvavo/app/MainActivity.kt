/*
 * Entry activity that shows the splash screen, picks the first screen from stored settings, and
 * hands that screen to the Compose root.
 */
package com.lorvavo.app

import android.os.Bundle
import android.util.Log

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import app.settings.SettingsRepository

@AndroidEntryPoint
class MainActivity : GeneratedMainActivityBase() {
    @Inject
    lateinit var settingsRepository: SettingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val startDestination = try {
            // runBlocking holds the main thread until the route is read, so the content is set
            // with its final start screen.
            runBlocking { SplashScreenRouter(this@MainActivity).route() }
        } catch (e: Throwable) {
            Log.e("MainActivity", "Failed to read initial settings; defaulting to HOME", e)
            "home"
        }
        setContent {
            AppRoot(startDestination)
        }
    }
}
