/*
 * Bundles a country catalog and a country-name mapper into one value.
 */
package countries

import app.checkout.adapters.CountryNameMapper as InterconnectionTransfer

class CountryConfig(
  val catalog: CountryCatalog,
  val getDefaultLocales: InterconnectionTransfer,
)
