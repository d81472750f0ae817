/*
 * Builds a Coil-backed image loader from the selector's context only when invoked, so
 * ImageLoaderSelector can catch any construction failure.
 */
package ir.tapsell.mediation.billboard.internal

internal class CoilLoaderFactory(private val selector: ImageLoaderSelector) : () -> BillboardImageLoader {
    override fun invoke(): BillboardImageLoader {
        return CoilImageLoader(selector.context)
    }
}
