package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.res.Configuration
import android.view.View

internal fun <V> MutableMap<String, MutableList<V>>.appendToList(key: String, value: V) {
  val queue = this[key]
  if (queue != null) {
    queue += value
  } else {
    this[key] = mutableListOf(value)
  }
}

private val tagIndexes = HashMap<String, Int>()

/**
 * The view id of the elements tagged tag: the same tag always gives the same id, so constraints
 * that name an element by its tag reach its view.
 */
internal fun tagIndexOf(tag: String): Int = synchronized(tagIndexes) {
  tagIndexes.getOrPut(tag) { View.generateViewId() }
}

internal inline val Context.isLandscape: Boolean
  get() {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
  }


/**
 * Adds the character codes, for example "ab" gives 97 + 98 = 195; Int overflow wraps silently.
 */
internal inline val String.charCodeSum: Int get() = toList().map { it.code }.sum()
