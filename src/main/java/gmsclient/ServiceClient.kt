package gmsclient

import com.google.android.gms.common.internal.BaseGmsClient

/** A connected Play services client, whatever its service interface. */
typealias ServiceClient = BaseGmsClient<*>
