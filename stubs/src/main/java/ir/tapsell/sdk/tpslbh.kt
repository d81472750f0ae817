// STAND-IN for the older Tapsell ad SDK (see ir/tapsell/sdk/Tapsell.kt), kept under the shrunk name its
// caller (app.dispatch.ActionRunnable kind 1) uses: told the advertising id once it is read.
package ir.tapsell.sdk

fun interface tpslbh {
    fun a(advertisingId: String?)
}
