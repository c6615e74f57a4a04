package app.errors

/**
 * A TC string (or one of its fields) could not be encoded or decoded; [code] tells the kind of
 * failure to the caller that reports it.
 */
class EncodingException(message: String, val code: Int = 0) : Exception(message)
