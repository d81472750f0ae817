package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.res.Configuration

internal fun MutableMap<String, Any?>.appendToList(key: String, value: Any?) {
  // A value stored under the key must be a MutableList or null, otherwise the cast throws.
  @Suppress("UNCHECKED_CAST")
  val queue = this[key] as MutableList<Any?>?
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
