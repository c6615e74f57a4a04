// Stands in for the Adyen checkout SDK's submit flow over its channel (com.adyen.checkout, not served)
// under the obfuscated name the merged sources give it.
package yt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class d_2(@JvmField val source: C7.c_2) {
    val flow: Flow<Any?> get() = source.channel.receiveAsFlow()
}
