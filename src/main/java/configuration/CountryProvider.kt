package configuration

import app.context.CountryCodeResolver

/** The user's country, from the SIM or else the default locale. */
class CountryProvider(val source: CountryCodeResolver)
