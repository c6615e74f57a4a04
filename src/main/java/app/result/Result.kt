package app.result

/** The outcome of a request as its callers name it: a [Success] or an [Error] (both [ApiFailure]s). */
typealias Result = ApiFailure
