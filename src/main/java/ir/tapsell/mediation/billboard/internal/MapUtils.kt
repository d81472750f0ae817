package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.res.Configuration

internal fun <V> MutableMap<String, MutableList<V>>.appendToList(key: String, value: V) {
  val queue = this[key]
  if (queue != null) {
    queue += value
  } else {
    this[key] = mutableListOf(value)
  }
}

internal inline val Context.isLandscape: Boolean
  get() {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
  }


/**
 * Adds the character codes, for example "ab" gives 97 + 98 = 195; Int overflow wraps silently.
 */
internal inline val String.charCodeSum: Int get() = toList().map { it.code }.sum()
