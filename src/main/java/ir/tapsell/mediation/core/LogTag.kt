package ir.tapsell.mediation.core

/**
 * Log tags of the SDK core.
 */
object LogTag {
    const val T_TAPSELL = "Tapsell"
    const val T_UTILS = "Utils"
    const val T_CONFIG = "Config"
    const val T_INIT = "Init"
    const val T_TASK = "Task"
    const val T_ADAPTER = "Adapter"
    const val T_MEDIATOR = "Mediator"
}
