// Stands in for the two-value holder that SessionLifecycleClient's merged library parts hand
// around (the WOTS+ private key with its parameters, the fling calculator pair).
package pairs

class Holder(@JvmField val first: Any?, @JvmField val second: Any?)
