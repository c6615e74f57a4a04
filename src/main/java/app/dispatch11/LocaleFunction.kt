/*
 * A one-argument callback whose id picks a cast: 0 reads a number as Long, 1 checks for a list,
 * and any other id reads a holder's result. The value is then dropped.
 */
package app.dispatch11

import results.ResultHolder

class LocaleFunction(
    private val id: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> (p1 as Number).toLong()
            1 -> p1 as List<*>
            else -> (p1 as ResultHolder<Any?>).result
        }
    }

    companion object {
        val longConsumer = LocaleFunction(0)
        val listConsumer = LocaleFunction(1)
        val resultConsumer = LocaleFunction(2)
    }
}
