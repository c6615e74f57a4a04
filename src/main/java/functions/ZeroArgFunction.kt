package functions

/** A function without arguments, as the callbacks and lazy computations that implement it call it. */
typealias ZeroArgFunction = () -> Any?
