package ir.tapsell.mediation.ad.request.state

/**
 * The default argument builds a new empty list for each instance.
 */
internal class SubRequestStateList(
    val subs: ArrayList<RequestWaterfallState> = arrayListOf()
) {
    /** The sub requests with their ids, when the list is built from them. */
    var states: List<SubRequestState> = subs.mapIndexed { index, state -> SubRequestState(index.toString(), state) }
        private set

    constructor(states: List<SubRequestState>) : this(ArrayList(states.map { it.state })) {
        this.states = states
    }
}
