// Stands in for the Adyen checkout Android SDK's issuer model (one bank of an issuer list, as iDEAL and
// online banking show them), under the name the sources give it; no registry serves the SDK. A plain
// holder written from the project's callers.
package issuers

/** One issuer (bank) of the list: its id and the name shown. */
class ItemModel(val id: String, val name: String)
