/*
 * Turns a list of selected product types into one display string. Each entry is labelled through
 * getLabel with the injected context and resolver, and the labels are joined with the default ", "
 * separator; an empty list gives an empty string.
 */
package search2

import android.content.Context
import app.product.ProductTypeResolver as ProductTypeStorage
import rules.ParcelableSelectedProductType as ParcelableProductType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProductLabelFormatter @Inject constructor(
    private val context: Context,
    private val productTypeStorage: ProductTypeStorage
) {
    fun format(productTypes: List<ParcelableProductType>): String {
        return productTypes.joinToString { getLabel(context, productTypeStorage, it) }
    }
}
