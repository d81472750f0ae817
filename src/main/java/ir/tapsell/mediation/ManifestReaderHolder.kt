/*
 * Wraps a ManifestReader so it can be passed around as a single holder.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.utils.ManifestReader

class ManifestReaderHolder(val manifestReader: ManifestReader)
