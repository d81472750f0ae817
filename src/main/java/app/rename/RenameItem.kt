package app.rename

/** One item of a rename list, under the key LambdaDispatcher kind 8 gives its list. */
data class RenameItem(val key: String)
