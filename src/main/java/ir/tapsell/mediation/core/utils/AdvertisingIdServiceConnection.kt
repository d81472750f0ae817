/*
 * Hands the binder from the connection callback to a waiting thread through a one-slot blocking
 * queue. The caller blocks on take() until onServiceConnected puts the binder there.
 */
package ir.tapsell.mediation.core.utils

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.ArrayBlockingQueue

class AdvertisingIdServiceConnection : ServiceConnection {

    val queue = ArrayBlockingQueue<IBinder>(1)

    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        try {
            queue.put(iBinder)
        } catch (_: InterruptedException) {
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        // Do nothing.
    }
}
