/*
 * Dispatches a one-argument callback on kind to one of thirty branches: cases 0 to 28 plus a
 * fallback for every other kind. Each branch casts p1 and the stored target to the types that case
 * needs, so a mismatched pair fails its cast. The branches share no state beyond target. They
 * cover Compose text, layout and semantics, checkout configuration building, future and
 * cancellation handling, datastore cleanup, timers and plain setters. Most branches return Unit;
 * kinds 1, 9, 12, 14, 19 and 26 return a value.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout3

import android.os.CancellationSignal
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import com.adyen.checkout.card.internal.ui.view.CardView
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import java.util.concurrent.CancellationException

class DispatchLambda(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    /**
     * Handles kind 22, taking p1 as a nullable Throwable.
     */
    private fun onEffectCompleted(p1: Any?): Any {
        val th = p1 as Throwable?
        val cancellationException =
            CancellationException("Recomposer effect job completed")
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
                val a2 = p1 as androidx.compose.ui.graphics.Matrix

                val c = target as androidx.compose.ui.layout.LayoutCoordinates
                // The matrix is turned from the text field's coordinates into the root's, while
                // they are attached.
                if (c.isAttached) {
                    c.findRootCoordinates().transformFrom(c, a2)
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
                // The card configuration is registered under the key "scheme", and then each
                // action configuration it carries is added one by one. Kind 11 does the same under
                // "onlineBanking_PL".
                val registry = p1 as com.adyen.checkout.components.core.CheckoutConfiguration
                val component = target as com.adyen.checkout.card.CardConfiguration
                registry.addConfiguration("scheme", component)
                for (item in component.genericActionConfiguration.getAllConfigurations()) {
                    registry.addActionConfiguration(item)
                }
                return Unit
            }
            3 -> {
                // The string is only cast, not used; the stored function is called for its effect.
                p1 as String
                (target as () -> Any?).invoke()
                return Unit
            }
            4 -> {
                // Only a non-null throwable cancels the signal; a null argument leaves it alone.
                if ((p1 as Throwable?) != null) {
                    (target as CancellationSignal).cancel()
                }
                return Unit
            }
            5 -> {
                val th = p1 as Throwable?
                val request = target as androidx.work.impl.utils.futures.SettableFuture<Any?>
                // A null cause requires the future to be done already, or IllegalArgumentException
                // is thrown. A CancellationException cancels the future with interruption allowed.
                // Any other failure is stored one level unwrapped: a wrapper whose cause is an
                // IOException sets the IOException, and a throwable with no cause is stored as it
                // is.
                if (th == null) {
                    if (!request.isDone) {
                        throw IllegalArgumentException("Failed requirement.")
                    }
                } else if (th is CancellationException) {
                    request.cancel(true)
                } else {
                    val future = request
                    val th2 = th.cause
                    future.setException(th2 ?: th)
                }
                return Unit
            }
            6 -> {
                (target as java.util.concurrent.Future<*>).cancel(false)
                return Unit
            }
            7 -> {
                val d = p1 as androidx.compose.ui.text.input.ImeAction
                (target as androidx.compose.foundation.text.KeyboardActionRunner).runAction(d)
                return Unit
            }
            8 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).role =
                    target as androidx.compose.ui.semantics.Role
                return Unit
            }
            9 -> {
                (p1 as MutableList<Any?>).add((target as () -> Any?).invoke() as Float)
                return true
            }
            10 -> {
                p1 as com.adyen.checkout.mbway.internal.ui.model.MBWayInputData
                // The country model's calling code is copied into countryCode of the input data.
                p1.countryCode = (target as com.adyen.checkout.ui.core.internal.ui.model.CountryModel).callingCode
                return Unit
            }
            11 -> {
                val registry = p1 as com.adyen.checkout.components.core.CheckoutConfiguration
                val component = target as com.adyen.checkout.onlinebankingpl.OnlineBankingPLConfiguration
                registry.addConfiguration("onlineBanking_PL", component)
                for (item in component.genericActionConfiguration.getAllConfigurations()) {
                    registry.addActionConfiguration(item)
                }
                return Unit
            }
            12 -> {
                val projection = p1 as kotlin.reflect.KTypeProjection
                val c2 = projection.variance
                // A null variance marks a star projection, rendered as "*". Otherwise the type's
                // text gets an "in " or "out " prefix by variance, so an OUT projection of
                // kotlin.String gives "out kotlin.String" and an INVARIANT one gives the type
                // alone.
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
                (p1 as com.adyen.checkout.components.core.CheckoutConfiguration)
                    .addActionConfiguration(target as com.adyen.checkout.qrcode.QRCodeConfiguration)
                return Unit
            }
            14 -> {
                (p1 as Number).toFloat()
                // The sheet's positional threshold, 56.dp, in pixels of the density.
                return with(target as androidx.compose.ui.unit.Density) { 56.dp.toPx() }
            }
            15 -> {
                val th3 = p1 as Throwable?
                val store = target as androidx.datastore.core.SingleProcessDataStore<Any?>
                // A failure, if there is one, is published as Final first. The file path is then
                // removed from activeFiles under activeFilesLock on every call, whether th3 is
                // null or not.
                if (th3 != null) {
                    store.downstreamFlow.value = androidx.datastore.core.Final(th3)
                }
                synchronized(androidx.datastore.core.SingleProcessDataStore.activeFilesLock) {
                    androidx.datastore.core.SingleProcessDataStore.activeFiles.remove(store.file.absolutePath)
                }
                return Unit
            }
            16 -> {
                (p1 as n4.g_2).a =
                    (target as CardView).a.i.rawValue
                return Unit
            }
            17 -> {
                (p1 as n4.g_2).b = (target as com.adyen.checkout.ui.core.internal.ui.model.ExpiryDate)
                return Unit
            }
            18 -> {
                p1 as n4.g_2
                p1.m = target as o4.l_2
                return Unit
            }
            19 -> {
                val request = p1 as androidx.compose.ui.text.font.TypefaceRequest
                // The request is passed on again with its font family set to null.
                return ((target as androidx.compose.ui.text.font.FontFamily.Resolver).resolve(
                    null, request.fontWeight, request.fontStyle,
                    request.fontSynthesis
                )).value
            }
            20 -> {
                // The percentage is p1 over maxPollingDurationMillis in whole numbers, so 30000 of
                // 120000 gives 25. The Long division truncates, and a maximum of 0 throws
                // ArithmeticException.
                val longValue = (p1 as Number).toLong()
                val download = target as com.adyen.checkout.qrcode.internal.ui.DefaultQRCodeDelegate
                download.timerFlow.value =
                    com.adyen.checkout.components.core.internal.ui.model.TimerData(
                        longValue,
                        (100 * longValue / download.maxPollingDurationMillis).toInt()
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
                (target as androidx.compose.runtime.ControlledComposition).recordReadOf(p1!!)
                return Unit
            }
            24 -> {
                // State objects are marked as read by a snapshot flow before they are added.
                if (p1 is androidx.compose.runtime.snapshots.StateObjectImpl) {
                    p1.recordReadIn(androidx.compose.runtime.snapshots.ReaderKind.SnapshotFlow)
                }
                (target as androidx.collection.MutableScatterSet<Any?>).add(p1)
                return Unit
            }
            25 -> {
                (target as (Throwable) -> Any?).invoke(p1 as Throwable)
                return Unit
            }
            26 -> {
                val intValue = (p1 as Number).toInt()
                // Returns the group at that index, or null for a group that did not take part in
                // the match.
                return (target as MatchGroupCollection)[intValue]
            }
            27 -> {
                (p1 as com.adyen.checkout.components.core.CheckoutConfiguration)
                    .addActionConfiguration(target as com.adyen.checkout.redirect.RedirectConfiguration)
                return Unit
            }
            28 -> {
                p1 as String
                (target as te.a_2).b.d(p1, null)
                return Unit
            }
            else -> {
                // Every kind not listed above, including negative ones, ends here and stores p1 as
                // the answer's comment.
                p1 as String
                ((target as QuestionPointAnswer)).comment = p1
                return Unit
            }
        }
    }

}
