package ir.tapsell.mediation.billboard.internal

/**
 * An object a web view exposes to its page's JavaScript, under name.
 */
internal interface JsBridge2 {
    val name: String
}
