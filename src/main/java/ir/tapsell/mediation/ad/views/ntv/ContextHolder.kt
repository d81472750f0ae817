/*
 * Wraps a Context so it can be passed around as its own type.
 */
package ir.tapsell.mediation.ad.views.ntv

import android.content.Context

internal class ContextHolder(val context: Context)
