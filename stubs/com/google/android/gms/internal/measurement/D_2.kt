// Stands in for Google Play services' AIDL proxy base (kept internal in each play-services library),
// under the obfuscated name the project's merged sources give it: a remote service's binder and
// interface descriptor. O() starts a call's parcel with the descriptor; f() makes a call and returns the
// reply; R() makes a one-way call. Each call's parcel is recycled once it is sent.
package com.google.android.gms.internal.measurement

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

open class D_2 @JvmOverloads constructor(
    @JvmField val remote: IBinder,
    @JvmField val descriptor: String,
    @JvmField val kind: Int = 0,
) : IInterface {
    override fun asBinder(): IBinder = remote

    fun O(): Parcel {
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(descriptor)
        return parcel
    }

    fun f(data: Parcel, code: Int): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } catch (e: RuntimeException) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        return reply
    }

    fun R(data: Parcel, code: Int) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
