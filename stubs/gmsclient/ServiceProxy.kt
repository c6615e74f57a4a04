// Stand-in for Google Play services' remote service proxy (the obfuscated base of its AIDL proxies),
// which play-services-base keeps internal, under the name the sources give it (gmsclient.ServiceProxy):
// the service's binder [h] and its interface descriptor [i].
package gmsclient

import android.os.IBinder
import android.os.IInterface

open class ServiceProxy(@JvmField val h: IBinder, @JvmField val i: String) : IInterface {
    override fun asBinder(): IBinder = h
}
