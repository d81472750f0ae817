package app.rename2

/**
 * Where a renamed or framed file is written.
 */
enum class FrameTextMode {
    ReplaceInPlace,
    SaveToPictimeFolder,
}
