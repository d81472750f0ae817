package app.compose

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's page in Cafe Bazaar for rating: Bazaar's own app when it is installed, else the
 * page in the browser.
 */
class RateAppAction(
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val id = context.packageName
        val bazaar = Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=$id"))
            .setPackage("com.farsitel.bazaar")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(bazaar)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/$id"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
