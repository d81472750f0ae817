package app.rename2

/**
 * The kind of a media file that is renamed.
 */
enum class MediaType2 {
    Image,
    Video,
    // Any other file the scan lists (PDFs, archives, documents, others); dated by name or time.
    Other,
}
