/*
 * Thrown by initialization when the manifest's mediation app key is missing or malformed.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.core.internal.TapsellException

class TapsellManifestException(message: String) : TapsellException(message)
