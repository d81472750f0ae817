/*
 * Builds a Glide image loader on demand, as the second choice after Coil.
 */
package ir.tapsell.mediation.billboard.internal

internal object DefaultLoaderFactory : () -> BillboardImageLoader {
    override fun invoke(): BillboardImageLoader {
        return GlideImageLoader()
    }
}
