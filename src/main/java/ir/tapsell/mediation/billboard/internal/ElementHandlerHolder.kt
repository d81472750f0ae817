package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.element.StateNotifiers

/** The notifiers every element uses, bundled. */
internal object ElementHandlerHolder {
    var handler: StateNotifiers? = null
}
