package defaults

/** The delegate of a DispatchingHandler made without one (its kind 13): it holds nothing. */
class DefaultDelegate
