package ir.tapsell.mediation.core.internal

/**
 * The development platform the host app is built with.
 */
enum class Platform {
    Unknown, Invalid, Android, Cordova, Flutter, ReactNative, Unity
}
