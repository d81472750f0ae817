package app.model

/** A list entry, under the id LambdaDispatcher kind 4 gives its list. */
data class Entry(val id: Long)
