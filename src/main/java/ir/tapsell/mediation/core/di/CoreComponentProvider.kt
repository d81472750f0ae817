package ir.tapsell.mediation.core.di

/**
 * Holds the core component built by CoreInitializer.
 */
internal object CoreComponentProvider {
    lateinit var instance: CoreComponentImpl
}
