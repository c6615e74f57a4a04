package search2

import android.content.Context
import app.product.ProductTypeResolver
import rules.ParcelableSelectedProductType

/** The search mask's label of one selected product type: its amount and name, e.g. "2 Adults". */
fun getLabel(context: Context, productTypeStorage: ProductTypeResolver, productType: ParcelableSelectedProductType): String {
    val name = productTypeStorage.loadCachedOrDefault()[productType.productType]?.name ?: productType.productType
    return "${productType.amount} $name"
}
