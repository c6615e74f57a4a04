/*
 * Wraps an AppFlavorResolver so callers can get it from one holder object.
 */
package app.flavor2

import app.config4.AppFlavorResolver

class AppFlavorProvider(
    val getAppFlavor: AppFlavorResolver
)
