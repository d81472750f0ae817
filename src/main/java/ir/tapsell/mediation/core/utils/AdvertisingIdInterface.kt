/*
 * Talks to a bound service over a raw Binder, writing each request parcel by hand and reading the
 * reply. Transaction 1 returns a string ID, and transaction 2 returns a flag decoded from an int.
 * Both methods take parcels from the pool and recycle them in finally, so they are released even
 * when transact or readException throws.
 */
package ir.tapsell.mediation.core.utils

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

class AdvertisingIdInterface(val AdInfoIBinder: IBinder) : IInterface {

    override fun asBinder(): IBinder = AdInfoIBinder

    @Throws(RemoteException::class)
    fun getAdvertisingId(): String {
        val callParcel = Parcel.obtain()
        val replyParcel = Parcel.obtain()
        try {
            // The remote side checks this token against its descriptor before it reads the rest of
            // the parcel.
            callParcel.writeInterfaceToken(INTERFACE_DESCRIPTOR)
            asBinder().transact(FIRST_TRANSACTION, callParcel, replyParcel, 0)
            // Rethrows any exception the remote side wrote into the reply, before the payload is
            // read.
            replyParcel.readException()
            return replyParcel.readString().toString()
        } finally {
            callParcel.recycle()
            replyParcel.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun isLimitAdTrackingEnabled(): Boolean {
        val writeParcel = Parcel.obtain()
        val replyParcel = Parcel.obtain()
        try {
            writeParcel.writeInterfaceToken(INTERFACE_DESCRIPTOR)
            writeParcel.writeInt(1)
            asBinder().transact(FIRST_TRANSACTION + 1, writeParcel, replyParcel, 0)
            replyParcel.readException()
            // Any nonzero int in the reply counts as true.
            return replyParcel.readInt() != 0
        } finally {
            writeParcel.recycle()
            replyParcel.recycle()
        }
    }

    companion object {
        private const val INTERFACE_DESCRIPTOR =
            "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
        private const val FIRST_TRANSACTION = 1
    }
}
