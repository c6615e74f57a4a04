/*
 * Holds a CountryCodeResolver in a private property and exposes nothing.
 */
package payment3

import app.context.CountryCodeResolver

class UserLocation(private val userLocationStore: CountryCodeResolver)
