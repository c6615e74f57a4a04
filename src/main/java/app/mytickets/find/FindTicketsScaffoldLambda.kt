/*
 * Lays out the find-tickets screen: a back-press handler titled action_bar_title_mytickets_find,
 * then a list whose content is a FindTicketsListContent. That content is built from the screen
 * Dimens plus the twelve values passed in. The Dimens are read from DimensLocals.LocalDimens on
 * each call; contentPadding also goes into the list's modifier. The list content is stored and
 * reused until one of the twelve change checks reports a change.
 */
package app.mytickets.find

import kotlin.Unit
import app.booking3.SharedHelpers
import app.resource.ids.StringResources
import app.trip.ui.Dimens
import app.trip.ui.DimensLocals
import r0.M0_2
import r0.W_2
import r0.g0_2

/**
 * Column holding the top bar and the find-tickets list.
 */
class FindTicketsScaffoldLambda(
    val onNavigate: `as`.a_2,
    val bookingNumberState: W_2,
    val contactEmailState: W_2,
    val contactNameState: W_2,
    val onFieldChange: `as`.k_2,
    val onBookingNumberChange: W_2,
    val focusManager: J0.i_2,
    val onNextClick: `as`.a_2,
    val contactEmailError: W_2,
    val contactNameError: W_2,
    val onContactChange: `as`.k_2,
    val buttonEnabled: M0_2
) : `as`.n_2 {

    /**
     * p1 must be the composer and p2 the change flags as a Number. The body runs unless p2 and 3
     * equals 2 with x() true, so flags 0, 1 or 3 always draw and flags 2 let x() decide.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as r0.l_2
        val dirty = (p2 as Number).toInt()

        if (dirty and 3 != 2 || !(composer as r0.o_2).x()) {
                val composerImpl = composer as r0.o_2

                val screenDimens = composerImpl.k(DimensLocals.LocalDimens) as Dimens

                val paddingModifier = E0.l_2.a

                val measurePolicy =
                    b0.t_2.a(b0.j_2.c, E0.b_2.l, composerImpl, 0)

                val compositeKeyHash = composerImpl.P

                val localMap: g0_2 = composerImpl.m()

                val materializedModifier = E0.a_2.d(paddingModifier, composerImpl)

                val nodeFactory = c1.j_2.b

                composerImpl.U()

                // O chooses between l(nodeFactory) and d0(). The measure policy, locals and
                // modifier are then passed to r0.d_2.R in both cases.
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.d0()
                }

                r0.d_2.R(c1.j_2.f, measurePolicy, composerImpl)

                r0.d_2.R(c1.j_2.e, localMap, composerImpl)

                val setCompositeKeyHash = c1.j_2.g

                // V.a_2.G runs only when O is true or the value from G differs from
                // compositeKeyHash.
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    V.a_2.G(
                        compositeKeyHash, composerImpl, compositeKeyHash,
                        setCompositeKeyHash
                    )
                }

                r0.d_2.R(c1.j_2.d, materializedModifier, composerImpl)

                SharedHelpers.BackPressHandler(
                    StringResources.action_bar_title_mytickets_find,
                    onNavigate,
                    null,
                    composerImpl,
                    0
                )

                val fillElement =
                    androidx.compose.foundation.layout.a_2.h(screenDimens.contentPadding, 0.0f, 2, paddingModifier)

                composerImpl.Q(-1467526518)

                // `or` evaluates all twelve checks on every call, unlike `||`. screenDimens and
                // focusManager go through h, and the other ten through f.
                val remember =
                    composerImpl.h(screenDimens) or composerImpl.f(bookingNumberState) or composerImpl.f(contactEmailState) or composerImpl.f(contactNameState) or composerImpl.f(onFieldChange) or composerImpl.f(onBookingNumberChange) or composerImpl.h(focusManager) or composerImpl.f(onNextClick) or composerImpl.f(contactEmailError) or composerImpl.f(contactNameError) or composerImpl.f(onContactChange) or composerImpl.f(buttonEnabled)

                var findTicketsLambda = composerImpl.G()

                // A new FindTicketsListContent is built and handed to a0 when any check reports a
                // change or nothing is stored yet. Otherwise the stored one is reused as content.
                if (remember || findTicketsLambda === r0.k_2.a) {
                    val listContent = FindTicketsListContent(
                        screenDimens,
                        bookingNumberState,
                        contactEmailState,
                        contactNameState,
                        onFieldChange,
                        onBookingNumberChange,
                        focusManager,
                        onNextClick,
                        contactEmailError,
                        contactNameError,
                        onContactChange,
                        buttonEnabled
                    )
                    composerImpl.a0(listContent)
                    findTicketsLambda = listContent
                }

                val content = findTicketsLambda as `as`.k_2

                composerImpl.p(false)

                ya.b_2.a(
                    fillElement,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    content,
                    composerImpl,
                    0,
                    254
                )

                composerImpl.p(true)
            } else {
            (composer as r0.o_2).L()
        }

        return Unit
    }
}
