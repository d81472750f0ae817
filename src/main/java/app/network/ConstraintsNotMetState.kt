package app.network

/** work-runtime's constraints-not-met state, under the name the merged collectors read it. */
typealias ConstraintsNotMet = androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet
