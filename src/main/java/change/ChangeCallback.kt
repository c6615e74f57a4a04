package change

/** Told of each event of a payment component (a state change, an error, a submit). */
typealias ChangeCallback = (Any?) -> Unit
