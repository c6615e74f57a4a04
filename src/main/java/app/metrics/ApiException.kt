/*
 * Exception that adds an optional underlying throwable to BaseException's message and map.
 */
package app.metrics

class ApiException(message: String, map: Map<String, String>?, val throwable: Throwable?) : BaseException(message, map) {

    val code: String? = null

    val detail: String? = null
}
