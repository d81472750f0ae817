package naming

/**
 * The settings under the name the name builder uses; the one class is Settings2.
 */
typealias NamingSettings = app.rename2.Settings2
