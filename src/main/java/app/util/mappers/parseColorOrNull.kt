package app.util.mappers

/** The colour of a hex string such as "FF0000" or "#FF0000", or null when it is blank or malformed. */
fun String.parseColorOrNull(): Int? = ModelMappers.parseColorOrNull(this)
