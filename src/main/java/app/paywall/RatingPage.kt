package app.paywall

import android.content.Context
import app.compose.RateAppAction

/** Opens the app's page in the store for a rating. */
fun openRatingPage(context: Context) {
    RateAppAction(context, 0).invoke()
}
