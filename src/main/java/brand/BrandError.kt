/*
 * Failure result carrying an error message, printed as Error(error=...).
 */
package brand

data class BrandError(val error: String) : ParcelMeasure() {
    override fun toString(): String = "Error(error=$error)"
}
