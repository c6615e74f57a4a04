// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.infrastructure.network

/** The survey server answered a request with an error [code]. */
class HttpException(val code: Int, message: String? = null) : Exception(message ?: "HTTP $code") {
    val isInternalServerError: Boolean
        get() = code == 500
}
