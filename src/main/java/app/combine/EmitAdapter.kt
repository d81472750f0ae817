/*
 * Holds a shared function value that forwards a value to a collector's emit.
 */
package app.combine

import kotlinx.coroutines.flow.FlowCollector

class EmitAdapter {
    companion object {
        val emitFunction: suspend (collector: FlowCollector<Any?>, value: Any?) -> Unit = { collector, value ->
            collector.emit(value)
        }
    }
}
