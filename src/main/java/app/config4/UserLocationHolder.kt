/*
 * Exposes a CountryCodeResolver as a public property and adds no logic of its own.
 */
package app.config4

import app.context.CountryCodeResolver

class UserLocationHolder(val userLocationStore: CountryCodeResolver)
