/*
 * Marks the app as in the foreground, ignoring its string argument.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.session.lifecycle.AppState

internal class ForegroundSetter(private val state: AppState) : (String) -> Unit {
	override fun invoke(it: String) {
		state.onForeground = true
	}
}
