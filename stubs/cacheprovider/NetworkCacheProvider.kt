// Stands in for the network cache provider Lottie makes for an app context (the anonymous
// LottieNetworkCacheProvider of Lottie's L.networkCache, not public), under the name the sources give
// it: the context whose cache folder holds Lottie's network cache.
package cacheprovider

import android.content.Context

class NetworkCacheProvider(@JvmField val context: Context)
