// Stands in for Google Pay's client internals (play-services-wallet's WalletClientImpl, its service
// proxy and the payment data callback), which no registry serves, under the names the sources give
// them (wallet.*). As the rest of the Google Pay stand-in, it answers unpaid: there is no wallet
// service to call, so every payment data request ends with an error status and no data.
package wallet

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource

/** The wallet service's remote side. */
class WalletServiceProxy(@JvmField val binder: IBinder)

/** The flags the wallet's parcelables are written with. */
object WalletParcels {
    @JvmField val flag: Int = 0
}

/** The connected Google Pay client. */
class WalletClient {
    /** The extras every wallet request carries. */
    fun createRequestBundle(): Bundle = Bundle()

    /** No wallet service can be had here: the call fails as a lost connection does. */
    fun getServiceInterface(): Any = throw RemoteException("Google Pay is not available: unpaid")
}

/** Hands the wallet's answer to the waiting task: the payment data, or the status as an ApiException. */
class PaymentDataCallback(private val kind: Int, private val source: TaskCompletionSource<Any?>) : Binder() {
    fun onResult(status: Status, data: Any?) {
        if (status.isSuccess && data != null) {
            source.trySetResult(data)
        } else {
            source.trySetException(ApiException(status))
        }
    }
}
