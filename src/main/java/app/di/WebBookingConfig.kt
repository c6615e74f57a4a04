/*
 * Wraps the web booking URL builder that ModuleProvider's id 0 reads.
 */
package app.di

class WebBookingConfig(
    val getWebBookingUrl: WebBookingUrlBuilder,
)
