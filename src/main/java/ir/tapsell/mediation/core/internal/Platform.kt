/*
 * Keeps the host platform in a file-private variable that stays Unknown until setPlatform runs.
 * setPlatform matches enum names ignoring case, so "flutter" selects Flutter, and an unmatched
 * string becomes Invalid rather than staying Unknown.
 */
package ir.tapsell.mediation.core.internal

private var currentPlatform: Platform = Platform.Unknown

internal fun isAndroidNative() = platform() == Platform.Android

internal fun isCordova() = platform() == Platform.Cordova

internal fun isFlutter() = platform() == Platform.Flutter

internal fun isReactNative() = platform() == Platform.ReactNative

internal fun isUnity() = platform() == Platform.Unity

internal fun platform() = currentPlatform

internal fun setPlatform(value: String) {
    currentPlatform = Platform.values().find { it.name.equals(value, true) } ?: Platform.Invalid
}
