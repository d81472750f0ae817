package ir.tapsell.mediation.billboard.internal

/**
 * Formats a color integer into a hex string.
 * @param color The color integer to format.
 * @return The formatted hex string.
 */
fun formatColor(color: Int): String {
    val a = (color shr 24) and 0xFF
    // Opaque colors drop alpha: 0xFF112233 gives "#112233", while 0x80112233 gives "#80112233".
    return if (a == 255) {
        val rgb = color and 0xFFFFFF
        "#%06x".format(rgb)
    } else {
        "#%08x".format(color)
    }
}

/**
 * Parses a color hex string into an integer.
 * The string must start with '#' followed by 6 or 8 hex digits.
 * @param hex The hex string to parse.
 * @return The parsed color integer.
 */
fun parseColor(hex: String): Int {
    check(hex.startsWith("#")) {
        "Invalid color format: ${hex.ifEmpty { "''" }}"
    }
    check(hex.length == 7 || hex.length == 9) {
        "Invalid color length: $hex (${hex.length})"
    }
    val value = hex.substring(1).toLong(16)
    // Six digits get full alpha, so "#112233" gives 0xFF112233. Eight digits keep their own alpha
    // byte.
    return (if (hex.length == 7) value or 0xFF000000 else value).toInt()
}
