/*
 * A no-argument function object that runs scheduleConfigCaptureTaskIfEnabled on its updater.
 */
package ir.tapsell.mediation.billboard.internal

internal class ConfigCaptureRef(
    private val receiver: BillboardConfigUpdater
) : () -> Unit {
    override fun invoke() {
        receiver.scheduleConfigCaptureTaskIfEnabled()
    }
}
