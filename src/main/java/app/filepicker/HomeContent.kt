package app.filepicker

/**
 * What the home screen shows below its controls: idle, a rename in progress, its result, an
 * empty batch or a failure.
 */
sealed interface HomeContent

/**
 * Idle: no rename is running and no result is shown.
 */
data object HomeLoading : HomeContent

/**
 * A finished batch that renamed, failed and skipped nothing.
 */
data object HomeFailure : HomeContent

// The rename pipeline reports through these names.
typealias HomeRenaming = ScanRunning
typealias HomeDone = ScanDone
typealias HomeMessage = ScanFailed
