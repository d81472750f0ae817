/*
 * Holds one ad's text, link, icon, optional id and image, two colors and a weight.
 */
package app.ads

import androidx.compose.ui.graphics.Color

data class CaspianAd(
    val id: String?,
    val icon: String,
    val title: String,
    val description: String,
    val link: String,
    val img: String?,
    val colorStart: Color,
    val colorEnd: Color,
    val weight: Int,
)
