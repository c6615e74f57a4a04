@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout3

import android.os.CancellationSignal
import androidx.compose.foundation.text.TextFieldScrollerPosition
import com.adyen.checkout.card.internal.ui.view.CardView
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import java.util.concurrent.CancellationException

class DispatchLambda(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    private fun onEffectCompleted(p1: Any?): Any {
        val th = p1 as Throwable?
        val cancellationException =
            CancellationException("Recomposer effect job completed")
        // The original failure stays reachable as the cause; it is null on normal completion.
        cancellationException.initCause(th)
        val recomposer = target as androidx.compose.runtime.Recomposer
        // The recomposer shuts down for good: its effect job has completed, so no further
        // composition can run on it. Recomposer.cancel moves the state to ShuttingDown and
        // cancels its effect job, whose own completion handler keeps an exception like this one
        // as the close cause.
        recomposer.cancel()
        return Unit
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val a2 = (p1 as L0.F_2).a

                val c = target as a1.r_2
                if (c.h()) {
                    a1.Z_2.g(c).x(c, a2)
                }
                return Unit
            }
            1 -> {
                var floatValue = (p1 as Number).toFloat()
                // The delta is clamped so the offset stays between 0 and the maximum, and the
                // amount actually applied is returned. With offset 80 and maximum 100, +30 becomes
                // +20 and -100 becomes -80.
                val position = target as TextFieldScrollerPosition
                val newOffset = position.offset + floatValue
                if (newOffset > position.maximum) {
                    floatValue = position.maximum - position.offset
                } else if (newOffset < 0.0f) {
                    floatValue = -position.offset
                }
                position.offset = position.offset + floatValue
                return java.lang.Float.valueOf(floatValue)
            }
            2 -> {
                val registry = p1 as q4.m_2
                val component = target as h4.m_2
                registry.d("scheme", component)
                for (item in component.q.a() as List<s4.j_2>) {
                    registry.a(item)
                }
                return Unit
            }
            3 -> {
                p1 as String
                (target as () -> Any?).invoke()
                return Unit
            }
            4 -> {
                // The signal is cancelled only when a throwable arrives.
                if ((p1 as Throwable?) != null) {
                    (target as CancellationSignal).cancel()
                }
                return Unit
            }
            5 -> {
                val th = p1 as Throwable?
                val request = target as i3.o_2
                // Null means normal completion, which requires the future to be finished already.
                // A cancellation cancels it with interruption. Any other failure completes it with
                // its cause when there is one, otherwise with the throwable itself.
                if (th == null) {
                    if (!request.a.isDone) {
                        throw IllegalArgumentException("Failed requirement.".toString())
                    }
                } else if (th is CancellationException) {
                    request.a.cancel(true)
                } else {
                    val future = request.a
                    val th2 = th.cause
                    future.k(th2 ?: th)
                }
                return Unit
            }
            6 -> {
                (target as java.util.concurrent.Future<*>).cancel(false)
                return Unit
            }
            7 -> {
                val d = p1 as r1.j_2
                (target as app.dispatch11.B_2).a(d)
                return Unit
            }
            8 -> {
                j1.s_2.f(p1 as j1.j_2, (target as j1.g_2).a)
                return Unit
            }
            9 -> {
                (p1 as MutableList<Any?>).add((target as () -> Any?).invoke() as Float)
                // Returns true after appending the value.
                return true
            }
            10 -> {
                p1 as i5.a_2
                p1.a = (target as G5.r_2).c
                return Unit
            }
            11 -> {
                val registry = p1 as q4.m_2
                val component = target as k5.c_2
                registry.d("onlineBanking_PL", component)
                for (item in component.i.a() as List<s4.j_2>) {
                    registry.a(item)
                }
                return Unit
            }
            12 -> {
                val projection = p1 as kotlin.reflect.KTypeProjection
                val c2 = projection.variance
                // A null variance renders as "*". Otherwise the type text gets an "in " or "out "
                // prefix, and INVARIANT adds nothing.
                return if (c2 == null) {
                    "*"
                } else {
                    val d2 = projection.type
                    var alwaysEvaluateNullabilityFlexibleTypes: String = d2.toString()
                    alwaysEvaluateNullabilityFlexibleTypes = when (c2) {
                        kotlin.reflect.KVariance.INVARIANT -> alwaysEvaluateNullabilityFlexibleTypes
                        kotlin.reflect.KVariance.IN -> "in $alwaysEvaluateNullabilityFlexibleTypes"
                        kotlin.reflect.KVariance.OUT -> "out $alwaysEvaluateNullabilityFlexibleTypes"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    alwaysEvaluateNullabilityFlexibleTypes
                }
            }
            13 -> {
                (p1 as q4.m_2).a(target as m5.b_2)
                return Unit
            }
            14 -> {
                (p1 as Number).toFloat()
                return (target as y1.b_2).N(androidx.compose.material.a_2.a)
            }
            15 -> {
                val th3 = p1 as Throwable?
                if (th3 != null) {
                    (target as o2.F_2).f.j(
                        null,
                        o2.h_2(th3)
                    )
                }
                // The path entry is removed whether or not a failure was reported.
                synchronized(o2.F_2.j) {
                    o2.F_2.i.remove((target as o2.F_2).c().absolutePath)
                }
                return Unit
            }
            16 -> {
                (p1 as n4.g_2).a =
                    (target as CardView).a.i.rawValue
                return Unit
            }
            17 -> {
                (p1 as n4.g_2).b = (target as K4.a_2)
                return Unit
            }
            18 -> {
                p1 as n4.g_2
                p1.m = target as o4.l_2
                return Unit
            }
            19 -> {
                val request = p1 as q1.I_2
                // The request is passed on again with its first field set to null.
                return ((target as q1.p_2).a(
                    q1.I_2(
                        null, request.b, request.c, request.d,
                        request.e
                    )
                )).value
            }
            20 -> {
                val longValue = (p1 as Number).toLong()
                val download = target as q5.c_2
                // Multiplying before dividing keeps whole percents: 250 of 1000 gives 25, where
                // dividing first would give 0. A z of 0 makes the division throw.
                download.r.j(
                    null,
                    B4.k_2(
                        longValue,
                        (100 * longValue / download.z).toInt()
                    )
                )
                return Unit
            }
            21 -> {
                // The frame callback posted on the main thread's choreographer is withdrawn.
                android.view.Choreographer.getInstance().removeFrameCallback(target as android.view.Choreographer.FrameCallback)
                return Unit
            }
            22 -> return onEffectCompleted(p1)
            23 -> {
                (target as r0.s_2).x(p1)
                return Unit
            }
            24 -> {
                // C0.D_2 values get j(4) before they are forwarded.
                if (p1 is C0.D_2) {
                    p1.j(4)
                }
                (target as T.D_2).a(p1)
                return Unit
            }
            25 -> {
                (target as (Throwable) -> Any?).invoke(p1 as Throwable)
                return Unit
            }
            26 -> {
                val intValue = (p1 as Number).toInt()
                return (target as st.j_2).d(intValue)
            }
            27 -> {
                (p1 as q4.m_2).a(target as t5.b_2)
                return Unit
            }
            28 -> {
                p1 as String
                (target as te.a_2).b.d(p1, null)
                return Unit
            }
            else -> {
                p1 as String
                ((target as QuestionPointAnswer)).comment = p1
                return Unit
            }
        }
    }

}
