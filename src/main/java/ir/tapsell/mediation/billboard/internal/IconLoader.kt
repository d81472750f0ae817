/*
 * Resolves an icon name to one of the bundled drawables and loads it from the context's resources.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.graphics.drawable.Drawable
import ir.tapsell.mediation.billboard.BillboardResources as R

internal object IconLoader {

    /**
     * The name table is built on the first lookup.
     */
    private val icons by lazy {
        mapOf(
            "ic_dismiss" to R.drawable._tpsl_ic_dismiss,
            "ic_speaker_on" to R.drawable._tpsl_ic_speaker_on,
            "ic_speaker_off" to R.drawable._tpsl_ic_speaker_off,
            "ic_star" to R.drawable._tpsl_ic_star,
            "ic_chevron_left" to R.drawable._tpsl_ic_chevron_left,
            "ic_circle" to R.drawable._tpsl_ic_circle,
            "ic_drag" to R.drawable._tpsl_ic_drag,
        )
    }

    fun loadIcon(context: Context, name: String): Drawable {
        // Unknown names fall back to the circle icon instead of failing, so "ic_play" yields the
        // same drawable as "ic_circle".
        return context.resources.getDrawable(icons[name] ?: R.drawable._tpsl_ic_circle, null)
    }
}
