package ir.tapsell.mediation.billboard.ad

/**
 * A colour of an ad's JSON. Jsonized holds the ARGB value read from a "#RRGGBB" or "#AARRGGBB"
 * string (ColorJsonAdapter).
 */
sealed class Color {
    data class Jsonized(val color: Int) : Color()
}
