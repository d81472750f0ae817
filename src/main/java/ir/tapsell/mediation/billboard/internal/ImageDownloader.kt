/*
 * Loads an image from a URL into an ImageView in the background, allowing one download per URL at
 * a time. load registers the call in a map and runs it on an IO scope. It decodes the bytes as a
 * GIF, or failing that as a bitmap, then sets the view and calls listener on the main thread.
 * Errors go to callback instead. cancel stops a URL's call and removes its entry.
 */
package ir.tapsell.mediation.billboard.internal

import android.graphics.BitmapFactory
import android.widget.ImageView
import ir.tapsell.mediation.billboard.internal.CallAwaiter.await
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.network.NoStandardHeaders
import java.io.ByteArrayInputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import pl.droidsonroids.gif.GifDrawable

internal class ImageDownloader(private val okHttpClient: OkHttpClient) : BillboardImageLoader {
    /**
     * SupervisorJob keeps one failed load from cancelling the scope, and with it the other loads
     * in flight.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val activeCalls = ConcurrentHashMap<String, Call>()

    override fun load(
        imageView: ImageView,
        url: String,
        listener: ImageReadyAction,
        callback: ImageLoadErrorHandler
    ) {
        // A blank URL returns at once, and neither listener nor callback is called.
        if (url.isBlank()) return

        // Because entries are keyed by URL, a second load of a running URL is dropped without any
        // callback, even when it targets a different ImageView.
        if (activeCalls.containsKey(url)) {
            Tlog.warn(LogTag.T_UTILS, "A download for the provided image url was already running.")
            return
        }

        Tlog.trace(LogTag.T_UTILS, "Starting to download an image.")
        val request = okHttpClient.newCall(
            Request.Builder().url(url).tag(NoStandardHeaders::class.java, NoStandardHeaders())
                .build()
        )
        activeCalls[url] = request
        scope.launch {

            // await reports a non-2xx code, a missing body or a network error as a failed Result
            // rather than throwing.
            request.await()
                .onFailure {
                    Tlog.error(LogTag.T_UTILS, "Unable to fetch image from network.", it, "Url" to url)
                    // Both listener and callback run on Dispatchers.Main, both here and after
                    // decoding below.
                    withContext(Dispatchers.Main) { callback(it) }
                }.onSuccess {
                    Tlog.trace(LogTag.T_UTILS, "Image loaded from network successfully.", "Url" to url)
                    // The whole body is read into memory once and reused by both decoders.
                    val byteStream = it.bytes()
                    // The data is tried as a GIF first and decoded as a plain bitmap otherwise
                    val gifDrawable =
                        runCatching { GifDrawable(byteStream) }.getOrNull()

                    if (gifDrawable != null) {
                        withContext(Dispatchers.Main) {
                            imageView.setImageDrawable(gifDrawable)
                            listener()
                        }
                    } else {
                        val bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(byteStream))
                        withContext(Dispatchers.Main) {
                            // BitmapFactory returns null for data it cannot decode; that case is
                            // reported through callback, not listener.
                            if (bitmap == null) {
                                callback(IllegalStateException("Unable to decode the image data."))
                                return@withContext
                            }
                            imageView.setImageBitmap(bitmap)
                            listener()
                        }
                    }
                }
            // The two-argument remove deletes the entry only while it still maps to this call. So
            // if cancel ran and a new load of the same URL started, that newer call stays
            // registered.
            activeCalls.remove(url, request)
        }
    }

    override fun cancel(url: String) {
        // Cancelling makes the in-flight execute fail, so the pending load still ends in callback.
        // An unknown URL makes both lines no-ops.
        activeCalls[url]?.cancel()
        activeCalls.remove(url)
    }
}
