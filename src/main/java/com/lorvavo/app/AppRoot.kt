package com.lorvavo.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.ads.LambdaDispatcher
import app.navigation.NavigationLambda

/**
 * The activity's content: the theme, the wave background (LambdaDispatcher kind 6) and, on it,
 * the navigation host that starts at [startDestination].
 */
@Composable
fun AppRoot(startDestination: String) {
    MaterialTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .drawBehind { LambdaDispatcher(6).invoke(this) }
        ) {
            WaveBackgroundContent(startDestination)
        }
    }
}

/**
 * The routes that NavigationLambda kind 0 registers; a null [navController] makes a new one.
 */
@Composable
fun AppNavHost(navController: NavHostController?, startDestination: String) {
    val controller = navController ?: rememberNavController()
    NavHost(navController = controller, startDestination = startDestination) {
        NavigationLambda(controller, 0).invoke(this)
    }
}
