/*
 * A zero-argument function object whose every call returns null.
 */
package app.function

import functions.ZeroArgFunction

public object NullFunction : ZeroArgFunction {
    override operator fun invoke(): Any? = null
}
