/*
 * A process-wide registry for SDK modules. TAPSELL_COMPONENTS describes each module by name,
 * initializer class name and the module names it depends on; for example, Session needs Core and
 * Sentry. Modules are stored under both their class and their name, and can be fetched by either
 * through a cast that returns null when nothing is registered.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.internal.init.ComponentDescriptor
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent

internal object TapsellInternals {
    @PublishedApi
    internal const val CORE = "Core"

    @PublishedApi
    internal const val SENTRY = "Sentry"

    @PublishedApi
    internal const val CLOCK = "Clock"

    @PublishedApi
    internal const val SESSION = "Session"

    @PublishedApi
    internal const val MEDIATOR = "Mediator"

    /**
     * If this is read before it is assigned, it throws UninitializedPropertyAccessException.
     */
    lateinit var mediationApplicationId: String

    /**
     * JvmName gives this function a distinct JVM name so it doesn't clash with the getter Kotlin
     * already generates for the property above.
     */
    @JvmName("readMediationApplicationId")
    fun getMediationApplicationId(): String = mediationApplicationId
    internal val TAPSELL_COMPONENTS = listOf(
        ComponentDescriptor(CORE, "ir.tapsell.mediation.core.CoreInitializer"),
        ComponentDescriptor(SENTRY, "ir.tapsell.mediation.sentry.SentryInitializer", listOf(CORE)),
        ComponentDescriptor(CLOCK, "ir.tapsell.mediation.clock.ClockInitializer", listOf(CORE)),
        ComponentDescriptor(SESSION, "ir.tapsell.mediation.session.SessionInitializer", listOf(CORE, SENTRY)),
        ComponentDescriptor(MEDIATOR, "ir.tapsell.mediation.MediatorInitializer", listOf(CORE, SENTRY))
    )

    internal val components = mutableMapOf<Class<out TapsellModuleComponent>, TapsellModuleComponent>()

    internal val componentsByName = mutableMapOf<String, TapsellModuleComponent>()

    /**
     * T is erased at runtime, so as? only checks against TapsellModuleComponent, and a wrong T
     * fails later at the call site.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : TapsellModuleComponent> getComponent(componentClass: Class<T>) =
        components[componentClass] as? T

    @Suppress("UNCHECKED_CAST")
    fun <T : TapsellModuleComponent> getComponentByName(
        componentName: String
    ) = componentsByName[componentName] as? T

    /**
     * A component registered again under the same class or name replaces the earlier entry in that
     * map.
     */
    fun registerComponent(
        name: String,
        componentClass: Class<out TapsellModuleComponent>,
        component: TapsellModuleComponent
    ) {
        components[componentClass] = component
        componentsByName[name] = component
    }

    fun registerPlatform(name: String) = setPlatform(name)
}
