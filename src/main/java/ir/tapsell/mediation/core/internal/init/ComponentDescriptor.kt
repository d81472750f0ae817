package ir.tapsell.mediation.core.internal.init

/**
 * Names a module, the class name of its [TapsellComponentInitializer] and the names of the modules
 * that must be initialized before it.
 */
open class ComponentDescriptor(
    val name: String,
    val initializerClass: String,
    val dependencies: List<String> = emptyList(),
    val gdprClass: String? = null,
)
