/*
 * A Result success variant holding the response code and untyped data; @JvmField lets Java read
 * data directly without a getter.
 */
package app.result

data class Success(val responseCode: Int, @JvmField val data: Any?) : Result()
