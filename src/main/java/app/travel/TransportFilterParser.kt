/*
 * Maps exactly "train" to TRAIN; every other key, whatever its case, gives ALL.
 */
package app.travel

object TransportFilterParser {
    fun parseFilter(key: String): ProductFilter {
        return if (key == "train") return ProductFilter.TRAIN
        else ProductFilter.ALL
    }
}
