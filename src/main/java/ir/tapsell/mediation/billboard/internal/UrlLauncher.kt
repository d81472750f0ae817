/*
 * Opens a URL with an ACTION_VIEW intent and logs each failed launch. For the bazaar scheme it
 * tries a specific app package first, then an https page built from the id query parameter. Every
 * scheme finally falls back to the raw URI.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri

import ir.tapsell.mediation.core.internal.log.Tlog

internal object UrlLauncher {
    fun open(context: Context, url: String) {
        // Returns true only if startActivity does not throw; any thrown error, such as a missing
        // handler, is logged and swallowed.
        fun tryStart(intent: Intent): Boolean =
            runCatching { context.startActivity(intent) }
                .onFailure {
                    Tlog.error(
                        LogTags.URL_LAUNCHER,
                        "Unable to launch intent for url ${intent.data}: $it",
                    )
                }.isSuccess

        fun View(uri: Uri): Intent =
            Intent(Intent.ACTION_VIEW, uri).apply {
                // Lets the launch work from a context that is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK

                val headers = Bundle().apply {
                    putString("Referer", "examplevendor")
                    putString("Referrer", "examplevendor")
                }
                // Header bundle passed as an intent extra under this key.
                putExtra("com.android.browser.headers", headers)
            }

        val uri = url.toUri()
        if (uri.scheme == "bazaar") {
            val bazaar = View(uri).setPackage("com.farsitel.bazaar")
            if (tryStart(bazaar)) return
            // Example: query id=foo&ref=x gives the path app/foo with only ref=x kept as the
            // query.
            val query = uri
                .queryParameterNames
                .associateWith(uri::getQueryParameter)
            // A missing or blank id skips the web fallback.
            val id = query["id"]?.takeIf { it.isNotBlank() }
            val site = id?.let {
                Uri.Builder()
                    .scheme("https")
                    .authority("cafebazaar.ir")
                    .appendPath("app")
                    .appendPath(it)
                    .also { uriBuilder ->
                        query
                            .toMutableMap()
                            .apply { remove("id") }
                            .forEach { (name, value) ->
                                uriBuilder.appendQueryParameter(name, value)
                            }
                    }
                    .build()
            }
            if (site != null && tryStart(View(site))) return
        }
        // Reached for any other scheme and when both bazaar attempts fail.
        if (tryStart(View(uri))) return
        Tlog.error(LogTags.URL_LAUNCHER, "Unable to launch intent for url: $url")
    }
}
