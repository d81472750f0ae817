/*
 * Adapter-specific descriptor that adds nothing to ComponentDescriptor and passes its name,
 * initializer class, dependencies and optional GDPR class straight through.
 */
package ir.tapsell.mediation.adnetwork.adapter.init

import ir.tapsell.mediation.core.internal.init.ComponentDescriptor

internal class AdapterComponentDescriptor(
    name: String,
    initializerClass: String,
    dependencies: List<String>,
    gdprClass: String?,
) : ComponentDescriptor(name, initializerClass, dependencies, gdprClass)
