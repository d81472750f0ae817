/*
 * Gives androidx Lifecycle.Event a shorter name in this package.
 */
package lifecycle

typealias LifecycleEvent = androidx.lifecycle.Lifecycle.Event
