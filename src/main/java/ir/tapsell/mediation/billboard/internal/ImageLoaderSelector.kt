/*
 * Picks an image loader by trying to build one and turning any failure into null.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import okhttp3.OkHttpClient

internal class ImageLoaderSelector(val context: Context, okHttpClient: OkHttpClient) {
    companion object {
        /**
         * runCatching catches every Throwable, so an error thrown while the named library is built
         * yields null here instead of crashing. Each attempt is logged as either started or
         * failed.
         */
        fun createLoader(name: String, factory: () -> BillboardImageLoader): BillboardImageLoader? {
            val result = runCatching {
                factory()
            }

            if (result.isSuccess) {
                Tlog.debug(LogTag.T_UTILS, "Start using $name for image loader")
            }
            result.exceptionOrNull()?.let {
                Tlog.debug(LogTag.T_UTILS, "Failed to initialize $name image loader")
            }

            return if (result.isSuccess) result.getOrNull() else null
        }
    }
}
