/*
 * Starts the SDK modules once per process from TapsellInternals.TAPSELL_COMPONENTS, worked as a
 * queue. A dependency counts only if that module pre-initialized earlier in this same run.
 */
package ir.tapsell.mediation.core.internal.init

import android.content.Context
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.CoreLifecycleHolder
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Runs the SDK's component list: preInitialize of each component in list order (a component's
 * sub components follow it), then postInitialize of those that pre-initialized, then marks the
 * core post-initialized. A component whose class is absent or whose dependencies failed is
 * skipped.
 */
internal object ComponentsStarter {
    /**
     * This is set before any work is done, so a second call, or a failure part way through, never
     * runs the list again.
     */
    private var started = false

    @Synchronized
    fun start(context: Context) {
        if (started) return
        started = true
        val ready = mutableListOf<TapsellComponentInitializer>()
        val readyNames = mutableSetOf<String>()
        val pending = ArrayDeque(TapsellInternals.TAPSELL_COMPONENTS)
        while (pending.isNotEmpty()) {
            val descriptor = pending.removeFirst()
            // A dependency that appears later in the queue is not waited for, so this component is
            // dropped rather than retried.
            if (!readyNames.containsAll(descriptor.dependencies)) {
                Tlog.warn(LogTag.T_INIT, "Tapsell component skipped, its dependencies are not available",
                    "Component" to descriptor.name, "Dependencies" to descriptor.dependencies)
                continue
            }
            val initializer = try {
                // The initializer needs a no-argument constructor, which may be private. A missing
                // class or constructor ends in the catch below.
                Class.forName(descriptor.initializerClass).getDeclaredConstructor()
                    .apply { isAccessible = true }.newInstance() as TapsellComponentInitializer
            } catch (e: ReflectiveOperationException) {
                Tlog.warn(LogTag.T_INIT, "Tapsell component is not available",
                    "Component" to descriptor.name)
                continue
            }
            try {
                initializer.preInitialize(context)
            } catch (e: Exception) {
                Tlog.error(LogTag.T_INIT, "Tapsell component failed to initialize", e,
                    "Component" to descriptor.name)
                continue
            }
            ready += initializer
            // The name is added only after preInitialize succeeds, so modules that depend on a
            // failed one are skipped.
            readyNames += descriptor.name
            // Sub components are pushed to the front in reverse, so they run next in their listed
            // order. For example, [A, B] pushes B and then A, which leaves A, B at the head.
            initializer.getSubComponents().asReversed().forEach { pending.addFirst(it) }
        }
        // A failing postInitialize is logged and the rest still run, and the core is marked
        // post-initialized either way.
        ready.forEach { initializer ->
            try {
                initializer.postInitialize(context)
            } catch (e: Exception) {
                Tlog.error(LogTag.T_INIT, "Tapsell component failed to start", e,
                    "Component" to initializer::class.java.name)
            }
        }
        CoreLifecycleHolder.provide().postInitComplete()
    }
}
