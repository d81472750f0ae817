/*
 * Opens an ad's destination when invoked: ads with a non-blank id go through the server's click
 * endpoint so the click is counted, and the rest open their own link directly.
 */
package app.ads

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class AdAction(
    private val ad: CaspianAd,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        try {
            val target = if (!ad.id.isNullOrBlank()) {
                "${AdRepository.baseUrl}/api/ad-click.php?id=${ad.id}"
            } else {
                ad.link
            }
            // NEW_TASK lets a context that is not an Activity start the viewer.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Throwable) {
            // Failures to open the link are ignored
        }
    }
}
