package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.os.Build
import android.widget.ImageView
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest

internal class CoilImageLoader(context: Context) : BillboardImageLoader {
    private val imageLoader: ImageLoader = ImageLoader.Builder(context).components {
            // Animated images: the platform ImageDecoder on API 28+, the GIF decoder below that
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) add(ImageDecoderDecoder.Factory())
            else add(GifDecoder.Factory())
        }
        .build()

    /**
     * Does nothing here; images are fetched only when load is called.
     */
    override fun prefetch(url: String) {}

    override fun load(
        view: ImageView,
        url: String,
        onReady: ImageReadyAction,
        onError: ImageLoadErrorHandler
    ) {
        // The request uses the view's context. A failed request completes normally in Coil, so
        // success and failure come from the request's listener: onReady, or onError with the cause.
        imageLoader.enqueue(ImageRequest.Builder(view.context)
            .data(url).target(view)
            .listener(
                onSuccess = { _, _ -> onReady() },
                onError = { _, result -> onError(result.throwable) },
            )
            .build())
    }
}
