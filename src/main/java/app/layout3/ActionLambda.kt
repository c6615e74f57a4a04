/*
 * Ignores its argument: kind 0 returns B1.b_2(6, session), and any other kind calls session.o()
 * and returns Unit.
 */
package app.layout3

class ActionLambda(val session: m0.K_2<*>, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return B1.b_2(6, session)
            }
            else -> {
                session.o()
                return Unit
            }
        }
    }
}
