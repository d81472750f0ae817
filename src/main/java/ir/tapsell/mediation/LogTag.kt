/*
 * Short tags that group the mediator's log lines by area, such as requests, showing, adapters,
 * initialization, reports and waterfalls.
 */
package ir.tapsell.mediation

/**
 * Log tags of the mediator.
 */
object LogTag {
    const val T_TAPSELL = "Tapsell"
    const val T_MEDIATOR = "Mediator"
    const val T_REQUEST = "Request"
    const val T_SHOW = "Show"
    const val T_ADAPTER = "Adapter"
    const val T_BILLBOARD = "Billboard"
    const val T_INIT = "Init"
    const val T_PROXY = "Proxy"
    const val T_REPORT = "Report"
    const val T_WATERFALL = "Waterfall"
    const val T_UTILS = "Utils"
}
