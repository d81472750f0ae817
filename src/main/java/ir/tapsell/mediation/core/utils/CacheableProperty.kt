package ir.tapsell.mediation.core.utils

import Q4.a_2
import Q4.b_2

fun <SOURCE : Any, RESULT : Any> a_2.cacheable(
    sourceProvider: () -> SOURCE?,
    transformer: (SOURCE) -> RESULT
): b_2<RESULT> {
    // The source is compared by equality to decide whether the cached result still holds.
    return CachedProperty(
        sourceProvider,
        transformer,
        EqualsComparator
    )
}

fun <VALUE : Any> a_2.cacheable(
    keyProvider: () -> Array<Any?>,
    creator: () -> VALUE
): b_2<VALUE> {
    return CachedProperty(
        keyProvider,
        { creator() },
        ArrayEqualityComparator
    )
}
