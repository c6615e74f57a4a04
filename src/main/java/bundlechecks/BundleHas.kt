package bundlechecks

import android.os.Bundle

/** True when this bundle is present and holds [key], whatever its value. */
fun Bundle?.has(key: String): Boolean = this?.containsKey(key) == true
