package app.model

/**
 * The kinds of file the app renames, as the file-type filters list them.
 */
enum class FileType(val emoji: String, val displayNameFa: String) {
    Image("\ud83d\udcf7", "\u0639\u06a9\u0633\u200c\u0647\u0627"),
    Video("\ud83c\udfac", "\u0648\u06cc\u062f\u06cc\u0648\u0647\u0627"),
    Pdf("\ud83d\udcc4", "\u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc PDF"),
    Zip("\ud83d\udddc", "\u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u0641\u0634\u0631\u062f\u0647 ZIP"),
    Document("\ud83d\udcdd", "\u0627\u0633\u0646\u0627\u062f Word \u0648 Excel"),
    Other("\ud83d\udce6", "\u0647\u0645\u0647\u0654 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u062f\u06cc\u06af\u0631"),
}
