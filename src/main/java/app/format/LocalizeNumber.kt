package app.format

/** The history messages' name for [app.util.localizeDigits]: the text with Persian digits. */
fun localizeNumber(text: String): String = app.util.localizeDigits(text)
