/*
 * Marks the app as not in the foreground, ignoring its string argument.
 */
package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.session.lifecycle.AppState

internal class BackgroundSetter(private val state: AppState) : (String) -> Unit {
	override fun invoke(it: String) {
		state.onForeground = false
	}
}
