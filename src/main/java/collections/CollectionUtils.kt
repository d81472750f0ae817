package collections

/** The shrunk name of kotlin.collections' firstOrNull, as app.dispatch.UiTaskRunnable calls it. */
object CollectionUtils {
    fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
}
