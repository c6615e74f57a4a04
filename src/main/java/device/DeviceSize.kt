package device

import android.content.Context

/** A tablet: the smallest screen side is at least 600dp, the size Android's layouts call sw600dp. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
