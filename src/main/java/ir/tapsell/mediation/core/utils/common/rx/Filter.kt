/*
 * Holds one predicate that an Observer checks before emitting an element.
 */
package ir.tapsell.mediation.core.utils.common.rx

class Filter<T>(val checker: (T) -> Boolean)
