package ir.tapsell.mediation.billboard.internal

/**
 * The kind of an ad element, one for each ElementModel subclass.
 */
internal enum class ElementType {
    Button, DeviceBackButton, Icon, Image, Progress, Rectangle, Video, Webview
}
