/*
 * Accepts a flavor resolver and a string preference but keeps neither as a property.
 */
package app.di

import app.config4.AppFlavorResolver
import app.preferences4.StringPreference

class StagingHostSettings(
    getAppFlavor: AppFlavorResolver,
    selectedStagingWebBookingHostPreference: StringPreference,
)
