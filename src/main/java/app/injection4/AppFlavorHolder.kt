/*
 * Holds a single AppFlavorResolver, exposed read-only as getAppFlavor.
 */
package app.injection4

import app.config4.AppFlavorResolver

class AppFlavorHolder(
    val getAppFlavor: AppFlavorResolver
)
