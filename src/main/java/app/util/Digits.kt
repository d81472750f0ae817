package app.util

/**
 * Writes the ASCII digits of [text] in Persian digits; everything else is kept.
 */
fun localizeDigits(text: String): String = buildString(text.length) {
    for (c in text) append(if (c in '0'..'9') '\u06f0' + (c - '0') else c)
}
