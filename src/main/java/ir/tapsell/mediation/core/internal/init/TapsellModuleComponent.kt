package ir.tapsell.mediation.core.internal.init

/**
 * A module's component, registered in TapsellInternals under its class and its name.
 */
interface TapsellModuleComponent
