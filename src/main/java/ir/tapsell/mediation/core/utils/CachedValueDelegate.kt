/*
 * Read-only property delegate that reapplies the transformer only when the comparator reports that
 * the source has changed.
 */
package ir.tapsell.mediation.core.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class CachedValueDelegate(
    private val sourceProvider: () -> Any?,
    private val transformer: (Any?) -> Any?,
    private val comparator: (Any?, Any?) -> Boolean,
) : ReadOnlyProperty<Any?, Any?> {

    private var cachedValue: Any? = null
    private var initialized = false

    private var lastSource: Any? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val source = sourceProvider()
        // The first read always transforms. Later reads reuse the cache while
        // comparator(lastSource, source) is true. With ArrayEqualityComparator, a new array with
        // the same elements keeps the cached value.
        if (!initialized || !comparator(lastSource, source)) {
            lastSource = source
            cachedValue = transformer(source)
            initialized = true
        }
        return cachedValue
    }
}
