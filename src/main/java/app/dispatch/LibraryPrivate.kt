package app.dispatch

/*
 * The shrinker merged lambda bodies of several libraries into this package's runnables (and into
 * app.tasks.TaskRunner). Where a library keeps the member such a body uses private, these run the
 * library's own member instead of a copy of it.
 */

/** The value of the field [name] that [type] declares and keeps private, read on [owner]. */
fun libraryPrivateField(owner: Any, type: Class<*>, name: String): Any? =
    type.getDeclaredField(name).also { it.isAccessible = true }.get(owner)

/**
 * Calls the method [name] that [type] declares and keeps private, on [owner] (ignored for a
 * static method), with [arguments] given as (parameter type, value).
 */
fun libraryPrivate(owner: Any?, type: Class<*>, name: String, vararg arguments: Pair<Class<*>, Any?>): Any? =
    type.getDeclaredMethod(name, *arguments.map { it.first }.toTypedArray())
        .also { it.isAccessible = true }
        .invoke(owner, *arguments.map { it.second }.toTypedArray())

/** Sets the field [name] that [type] declares and keeps private, on [owner], to [value]. */
fun setLibraryPrivateField(owner: Any, type: Class<*>, name: String, value: Any?) =
    type.getDeclaredField(name).also { it.isAccessible = true }.set(owner, value)
