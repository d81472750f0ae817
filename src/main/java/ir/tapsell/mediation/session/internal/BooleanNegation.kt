/*
 * Negates a Boolean; predicate returns this same object typed as a function.
 */
package ir.tapsell.mediation.session.internal

internal object BooleanNegation : (Boolean) -> Boolean {
	override fun invoke(value: Boolean): Boolean = !value

	val predicate: (Boolean) -> Boolean get() = this
}
