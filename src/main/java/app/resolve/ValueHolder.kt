package app.resolve

/** A constant value as the resolver holds it; a null [value] is the null constant. */
open class ValueHolder(open val value: Any?)
