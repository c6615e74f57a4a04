/*
 * Success result wrapping a Brand, printed as Success(brand=...).
 */
package brand

data class BrandSuccess(val brand: Brand) : ParcelMeasure() {
    override fun toString(): String = "Success(brand=$brand)"
}
