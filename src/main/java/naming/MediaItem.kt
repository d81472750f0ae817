package naming

/**
 * The media item under the name the name builder uses; the one class is MediaItem2.
 */
typealias MediaItem = app.rename2.MediaItem2
