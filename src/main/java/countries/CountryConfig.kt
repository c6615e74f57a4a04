package countries

import locales.InterconnectionTransfer

/**
 * Bundles the country catalog with getDefaultLocales in one holder.
 */
class CountryConfig(
  val getCountries: CountryCatalog,
  val getDefaultLocales: InterconnectionTransfer,
)
