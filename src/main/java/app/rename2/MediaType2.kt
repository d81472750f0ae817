package app.rename2

/**
 * The kind of a media file that is renamed.
 */
enum class MediaType2 {
    Image,
    Video,
}
