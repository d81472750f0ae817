package app.filepicker

/**
 * The home control a tour step points at. None has no spotlight.
 */
enum class TourTarget {
    None,
    Folder,
    Settings,
    Rename,
}
