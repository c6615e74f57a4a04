package app.permission

import functions.ZeroArgFunction

/**
 * Hands a callback on as a function without arguments (kind 7: the notification permission's result
 * callback that the rationale dialog runs once it is answered): invoking it runs the wrapped callback.
 */
class ListenerAdapter(val listener: ZeroArgFunction, val kind: Int) : ZeroArgFunction {

    override fun invoke(): Any? {
        listener.invoke()
        return Unit
    }
}
