package app.fetch

import app.continuation.ConsentService
import requests.TextFormatter

class FetchTokenContinuation(
	val service: ConsentService,
	val urlPath: String,
	val token: String
) {

	/**
	 * Sends the request with the headers of the service.
	 */
	suspend fun fetch(): Any? {
		// Headers are read on every call; a client that is not a TextFormatter throws
		// ClassCastException.
		val map = service.headers()
		return (service.client as TextFormatter).format(urlPath, token, map)
	}

}
