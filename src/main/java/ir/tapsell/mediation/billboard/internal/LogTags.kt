package ir.tapsell.mediation.billboard.internal

/**
 * Log tags of the billboard network: BILLBOARD first, then the part of it that logs.
 */
internal object LogTags {
    const val BILLBOARD = "Billboard"
    const val AD = "Ad"
    const val PAGE = "AdPage"
    const val ELEMENT = "Element"
    const val ANIMATION = "Animation"
    const val PLAYER = "Player"
    const val WEBVIEW = "Webview"
    const val CONSOLE = "Console"
    const val AD_EVENTS = "AdEvents"
    const val CALLBACK = "Callback"
    const val URL_LAUNCHER = "UrlLauncher"
}
