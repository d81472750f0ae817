/*
 * Builds read-only property delegates by wrapping CachedValueDelegate with a provider, a producer
 * and a comparator. The first variant transforms a nullable source compared by EqualsComparator.
 * The second builds a value from a key array compared by ArrayEqualityComparator.
 */
package ir.tapsell.mediation.core.utils

import kotlin.properties.Delegates
import kotlin.properties.ReadOnlyProperty

@Suppress("UNCHECKED_CAST")
fun <SOURCE : Any, RESULT : Any> Delegates.cacheable(
    sourceProvider: () -> SOURCE?,
    transformer: (SOURCE) -> RESULT
): ReadOnlyProperty<Any?, RESULT> {
    return CachedValueDelegate(
        sourceProvider,
        { transformer(it as SOURCE) },
        EqualsComparator
    ) as ReadOnlyProperty<Any?, RESULT>
}

@Suppress("UNCHECKED_CAST")
fun <VALUE : Any> Delegates.cacheable(
    keyProvider: () -> Array<Any?>,
    creator: () -> VALUE
): ReadOnlyProperty<Any?, VALUE> {
    return CachedValueDelegate(
        keyProvider,
        { creator() },
        ArrayEqualityComparator
    ) as ReadOnlyProperty<Any?, VALUE>
}
