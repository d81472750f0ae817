/*
 * Holds one AdRegistry and exposes it unchanged as registry.
 */
package ir.tapsell.mediation.billboard.internal

internal class RegistryHolder(holder: AdRegistry) {
	val registry = holder
}
