package app.util

/**
 * Writes the ASCII digits of [text] as Persian digits (0 -> \u06f0 ... 9 -> \u06f9); every
 * other character stays as it is.
 */
fun localizeDigits(text: String): String =
    buildString(text.length) {
        for (c in text) {
            append(if (c in '0'..'9') '\u06f0' + (c - '0') else c)
        }
    }
