package rules

/** The product types a search selects, as the search criteria keep them. */
fun List<ParcelableSelectedProductType>.toSelectedList(): MutableList<ParcelableSelectedProductType> = toMutableList()
