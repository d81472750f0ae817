package ir.tapsell.mediation.core.internal.init

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * Thrown when a module needs the component of a module that has not been registered.
 */
class ComponentNotAvailableException(componentName: String) :
    TapsellException("Tapsell component $componentName is not available")
