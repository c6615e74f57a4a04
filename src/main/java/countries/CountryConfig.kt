package countries

import locales.InterconnectionTransfer

/**
 * Bundles the country catalog with getDefaultLocales in one holder.
 */
internal class CountryConfig(
  val getCountries: CountryCatalog,
  val getDefaultLocales: InterconnectionTransfer,
)
