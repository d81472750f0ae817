/*
 * Two orientation flags, portrait and landscape, serialized by a generated Moshi adapter.
 */
package ir.tapsell.mediation.billboard.ad.draw.visibility

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Visibility(val portrait: Boolean, val landscape: Boolean)
