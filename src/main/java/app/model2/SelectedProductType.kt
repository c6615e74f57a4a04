/*
 * Data class pairing a product type with its legacy type and an amount.
 */
package app.model2

data class SelectedProductType(val productType: String, val legacyType: String, val amount: Int) {
}
