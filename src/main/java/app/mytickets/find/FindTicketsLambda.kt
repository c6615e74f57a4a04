/*
 * Draws the find-tickets screen from a shared set of state holders and callbacks, and `tag` picks
 * one of two roles. The surface role (`tag` 1) reads the padding values from p1 and the app
 * colours. It then passes a FindTicketsScaffoldLambda, built from this instance's own fields, to
 * e0_2.i. The form role (`tag` 0) reads the booking number, email, error flags, helper strings and
 * button state from the W_2 and M0_2 holders on every call. It passes the two change callbacks and
 * onFindClick on to the fields, the keyboard action and the button. The `dimens` field holds a
 * Dimens in the form role and an `as`.a_2 in the surface role.
 */
package app.mytickets.find

import L0.N
import kotlin.Unit
import androidx.compose.foundation.layout.FillElement
import app.actions.ActionLambda
import app.bindings.ImageBindingAdapter
import app.buttons.ButtonUtils
import app.common.CoroutineUtils
import app.factory.FocusActionLambda
import app.core.misc.CommonUtils
import app.resource.ids.StringResources
import app.trip.ui.AppColors
import app.trip.ui.ColorLocals
import app.trip.ui.Dimens
import app.delegate.TripUtils
import app.ui.model.SemanticsLambda
import b0.i0_2
import app.layout3.Y_2
import app.layout3.Z_2
import n0.B2_2
import n0.C2_2
import n0.e0_2
import r0.M0_2
import r0.Q_2
import r0.W_2
import java.util.Locale

/**
 * Composable body of the find-tickets screen. [tag] 0 draws the form as a list item,
 * any other value draws the surface that hosts the screen content.
 */
class FindTicketsLambda private constructor(
    val tag: Int,
    val onFindClick: `as`.a_2,
    val bookingNumberState: W_2,
    val bookingNumberError: W_2,
    val bookingNumberHelper: W_2,
    val onBookingNumberChange: `as`.k_2,
    val contactEmailState: W_2,
    val focusManager: J0.i_2,
    val contactEmailError: W_2,
    val contactHelper: W_2,
    val onContactChange: `as`.k_2,
    val buttonEnabled: M0_2,
    val dimens: Any
) : `as`.o_2 {

    /**
     * Builds the surface role (`tag` 1). Here `dimens` is an `as`.a_2, not a Dimens, and only the
     * else branch of `a` casts it back to that type. Calling the `tag` 0 branch on such an
     * instance would throw at its Dimens cast.
     */
    constructor(
        onFindClick: `as`.a_2,
        bookingNumberState: W_2,
        bookingNumberError: W_2,
        bookingNumberHelper: W_2,
        onBookingNumberChange: `as`.k_2,
        contactEmailState: W_2,
        focusManager: J0.i_2,
        dimens: `as`.a_2,
        contactEmailError: W_2,
        contactHelper: W_2,
        onContactChange: `as`.k_2,
        buttonEnabled: M0_2
    ) : this(
        1, onFindClick, bookingNumberState, bookingNumberError, bookingNumberHelper, onBookingNumberChange,
        contactEmailState, focusManager, contactEmailError, contactHelper, onContactChange, buttonEnabled, dimens
    )

    /**
     * Builds the form role (`tag` 0). `dimens` must be a Dimens, because the `tag` 0 branch casts
     * it and reads contentPadding, itemSpacing, sectionSpacing and both button paddings from it.
     */
    constructor(
        dimens: Dimens,
        bookingNumberState: W_2,
        bookingNumberError: W_2,
        bookingNumberHelper: W_2,
        onBookingNumberChange: `as`.k_2,
        contactEmailState: W_2,
        focusManager: J0.i_2,
        onFindClick: `as`.a_2,
        contactEmailError: W_2,
        contactHelper: W_2,
        onContactChange: `as`.k_2,
        buttonEnabled: M0_2
    ) : this(
        0, onFindClick, bookingNumberState, bookingNumberError, bookingNumberHelper, onBookingNumberChange,
        contactEmailState, focusManager, contactEmailError, contactHelper, onContactChange, buttonEnabled, dimens
    )

    /**
     * p2 is the composer and p3 the change flags. Only the surface branch reads p1, as its padding
     * values. Both branches return Unit.
     */
    override fun a(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any tag other than 0 takes the surface branch. The two secondary constructors only ever
        // set 0 or 1.
        when (tag) {
            0 -> {
                val composer = p2 as r0.l_2
                val dirty = (p3 as Number).toInt()

                // The form is drawn unless dirty and 17 equals exactly 16 and x() returns true; in
                // that case only L() runs. For example, dirty 16 gives 16 and 17 = 16, so x()
                // decides, while dirty 17 gives 17 and always draws.
                if (dirty and 17 != 16 || !(composer as r0.o_2).x()) {
                    val modifier = E0.l_2.a
                    val screenDimens = dimens as Dimens

                    // This element is built from contentPadding and chained with fillWidth. It is
                    // passed to b0.d_2.b before any text, so it comes first in call order.
                    val topSpacer =
                        androidx.compose.foundation.layout.c_2.b(modifier, screenDimens.contentPadding)
                    val fillWidth: FillElement =
                        androidx.compose.foundation.layout.c_2.a

                    b0.d_2.b(topSpacer.h(fillWidth), composer)

                    // Header
                    val headerText =
                        ImageBindingAdapter.stringResource(
                            composer,
                            StringResources.mytickets_find_header_text
                        )

                    val headerTypography: C2_2 = TripUtils.getLocalTheme(composer).typography

                    // The header passes only the text, the scheme.c() colour and typography field
                    // i. Every other slot is given its zero, null or false value.
                    B2_2.b(
                        headerText, null, TripUtils.getLocalColors(composer).scheme.c(), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, headerTypography.i, composer, 0, 0, 65530
                    )

                    // Step 1 - booking number
                    val totalSteps =
                        FindTicketsStep.values().size

                    // totalSteps is the number of FindTicketsStep entries. Adding an entry to that
                    // enum changes the total announced for both steps without any edit here.
                    val bookingNumberStep = FindTicketsStep.BOOKING_NUMBER
                    val bookingNumberIndex = bookingNumberStep.index

                    val stepText =
                        ImageBindingAdapter.stringResource(
                            composer,
                            StringResources.mytickets_find_booking_number_step
                        )

                    // The first step header's modifier has contentPadding as its one non-zero
                    // float. The instruction text and the field below use itemSpacing, and the
                    // second step header uses sectionSpacing.
                    val stepModifier = androidx.compose.foundation.layout.a_2.j(
                        modifier, 0.0f, screenDimens.contentPadding, 0.0f, 0.0f, 13
                    ).h(fillWidth)

                    // The step description is read before the resources are fetched
                    val stepArgs = arrayOf<Any?>(
                        bookingNumberStep.index, totalSteps,
                        ImageBindingAdapter.stringResource(composer, bookingNumberStep.contentDescription)
                    )

                    // The spoken label formats accessibility_checkout_step_number with the step
                    // index, totalSteps and the step description, in that order. The format
                    // string's placeholders must take them in that same order. The visible label
                    // is stepText.
                    CoroutineUtils.StepHeader(
                        bookingNumberIndex,
                        stepText,
                        stepModifier,
                        CoroutineUtils.resources(composer).getString(
                            StringResources.accessibility_checkout_step_number,
                            *stepArgs
                        ),
                        composer,
                        6
                    )

                    val instructionsText =
                        ImageBindingAdapter.stringResource(
                            composer,
                            StringResources.mytickets_find_booking_number_step_description
                        )

                    val instructionsTypography: C2_2 = TripUtils.getLocalTheme(composer).typography

                    val instructionsColor = TripUtils.getLocalColors(composer).scheme.c()

                    // The instructions use typography j and scheme.c(), the same pair the contact
                    // instructions use further down.
                    B2_2.b(
                        instructionsText,
                        androidx.compose.foundation.layout.a_2.j(
                            modifier, 0.0f, screenDimens.itemSpacing, 0.0f, 0.0f, 13
                        ).h(fillWidth),
                        instructionsColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        instructionsTypography.j, composer, 0, 0, 65528
                    )

                    // The holder must contain a non-null String or this cast throws. The same rule
                    // holds for every Boolean and String holder read below, including
                    // buttonEnabled.
                    val bookingNumber =
                        bookingNumberState.value as String

                    val labelText =
                        ImageBindingAdapter.stringResource(
                            composer,
                            StringResources.mytickets_find_booking_number_hint
                        )

                    val fieldTypography: C2_2 = TripUtils.getLocalTheme(composer).typography

                    val fieldModifier = androidx.compose.foundation.layout.a_2.j(
                        modifier, 0.0f, screenDimens.itemSpacing, 0.0f, 0.0f, 13
                    ).h(fillWidth)

                    // The booking field gets its own Z_2 options. Unlike the email field, it is
                    // given no keyboard actions.
                    val keyboardOptions = Z_2(3, 6, 115)

                    // The error flag comes from bookingNumberError and the text shown with it
                    // comes from bookingNumberHelper. Both are read on each draw, so the field
                    // shows whatever these holders held at that moment.
                    val isError =
                        bookingNumberError.value as Boolean

                    val errorText =
                        bookingNumberHelper.value as String

                    // The same helper resource is fetched again below for the separate helper
                    // line. The field and the line under it therefore show identical text.
                    val helperTextValue =
                        ImageBindingAdapter.stringResource(
                            composer,
                            StringResources.mytickets_find_booking_number_helper_text
                        )

                    // This code never writes bookingNumberState. The field's text changes only
                    // through whatever onBookingNumberChange does with the new value.
                    CommonUtils.OutlinedTextField(
                        bookingNumber, onBookingNumberChange, fieldModifier, false, fieldTypography.g, labelText,
                        null, errorText, isError, true, helperTextValue, null, keyboardOptions, null, null, false,
                        0, composer, 805306368, 0, 125000
                    )

                    // Booking number helper text
                    val helperText =
                        ImageBindingAdapter.stringResource(
                            composer,
                            StringResources.mytickets_find_booking_number_helper_text
                        )

                    val helperTypography: C2_2 = TripUtils.getLocalTheme(composer).typography

                    // The helper colour is scheme.e() passed with 0.8f to L0.u_2.b. The contact
                    // helper further down uses the same pair.
                    val helperColor = L0.u_2.b(
                        TripUtils.getLocalColors(composer).scheme.e(),
                        0.8f
                    )

                    // Unlike the neighbouring blocks, this modifier is not chained with fillWidth.
                    val helperTextModifier = androidx.compose.foundation.layout.a_2.j(
                        modifier, 0.0f, screenDimens.itemSpacing, 0.0f, 0.0f, 13
                    )

                    // Both helper semantics blocks, the keyboard action block and the find button
                    // block go through this cast composer. Each Q call is followed by a p(false)
                    // after the stored value has been read, so keep each Q and its p(false)
                    // together when moving code.
                    val composerImpl = composer as r0.o_2

                    composerImpl.Q(2134329376)

                    // G returns the stored value. A SemanticsLambda(24) is made and handed to a0
                    // only when that value is the empty marker r0.k_2.a; otherwise the stored
                    // object is reused.
                    var helperSemantics = composerImpl.G()
                    val empty: Q_2 = r0.k_2.a

                    if (helperSemantics === empty) {
                        helperSemantics = SemanticsLambda(24)
                        composerImpl.a0(helperSemantics)
                    }

                    val helperProperties = helperSemantics as `as`.k_2

                    composerImpl.p(false)

                    // helperProperties goes to j1.k_2.a together with helperTextModifier and
                    // false. This makes the helper line the only booking-step text that carries
                    // SemanticsLambda(24).
                    B2_2.b(
                        helperText, j1.k_2.a(helperTextModifier, false, helperProperties), helperColor, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, helperTypography.l, composer, 0, 0,
                        65528
                    )

                    // Step 2 - contact information
                    val contactStep = FindTicketsStep.CONTACT_INFORMATION
                    val contactIndex = contactStep.index

                    val contactStepText =
                        ImageBindingAdapter.stringResource(
                            composer,
                            StringResources.mytickets_find_contact_information_step
                        )

                    // The second step header uses sectionSpacing where the first used
                    // contentPadding. It is still chained with fillWidth.
                    val contactStepModifier = androidx.compose.foundation.layout.a_2.j(
                        modifier, 0.0f, screenDimens.sectionSpacing, 0.0f, 0.0f, 13
                    ).h(fillWidth)

                    val contactStepArgs = arrayOf<Any?>(
                        contactStep.index, totalSteps,
                        ImageBindingAdapter.stringResource(composer, contactStep.contentDescription)
                    )

                    // The label is formatted the same way as step 1, using contactStep's own index
                    // and description and the shared totalSteps.
                    CoroutineUtils.StepHeader(
                        contactIndex,
                        contactStepText,
                        contactStepModifier,
                        CoroutineUtils.resources(composer).getString(
                            StringResources.accessibility_checkout_step_number,
                            *contactStepArgs
                        ),
                        composer,
                        6
                    )

                    val contactInstructions =
                        ImageBindingAdapter.stringResource(
                            composer,
                            StringResources.mytickets_find_contact_information_step_description
                        )

                    val contactTypography: C2_2 = TripUtils.getLocalTheme(composer).typography

                    val contactColor = TripUtils.getLocalColors(composer).scheme.c()

                    B2_2.b(
                        contactInstructions,
                        androidx.compose.foundation.layout.a_2.j(
                            modifier, 0.0f, screenDimens.itemSpacing, 0.0f, 0.0f, 13
                        ).h(fillWidth),
                        contactColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        contactTypography.j, composer, 0, 0, 65528
                    )

                    val contactEmail =
                        contactEmailState.value as String

                    val contactHint =
                        ImageBindingAdapter.stringResource(
                            composer,
                            StringResources.mytickets_find_contact_information_hint
                        )

                    val contactFieldTypography: C2_2 = TripUtils.getLocalTheme(composer).typography

                    val spacing = screenDimens.itemSpacing
                    // This is the only call in the form that passes the spacing twice, in the
                    // second and fifth slots with 5 as the last argument. The others pass one
                    // value with 13.
                    val contactTextFieldModifier = androidx.compose.foundation.layout.a_2.j(
                        modifier, 0.0f, spacing, 0.0f, spacing, 5
                    ).h(fillWidth)

                    // These are the email field's own Z_2 options. It is also the only field given
                    // keyboardActions.
                    val emailKeyboardOptions = Z_2(6, 7, 115)

                    composerImpl.Q(2134400957)

                    // FocusActionLambda(19, focusManager, onFindClick) is rebuilt when h reports
                    // on focusManager, when f reports on onFindClick, or when nothing is stored
                    // yet. `or` runs both checks every time, whereas `||` would skip f once h
                    // returned true.
                    val focusChanged =
                        composerImpl.h(focusManager) or composerImpl.f(onFindClick)

                    var onKeyboardAction = composerImpl.G()

                    if (focusChanged || onKeyboardAction === empty) {
                        onKeyboardAction = FocusActionLambda(19, focusManager, onFindClick)
                        composerImpl.a0(onKeyboardAction)
                    }

                    val keyboardAction = onKeyboardAction as `as`.k_2

                    composerImpl.p(false)

                    // Y_2 receives 62 and the stored FocusActionLambda. The email field's keyboard
                    // action therefore holds both focusManager and onFindClick.
                    val keyboardActions = Y_2(62, keyboardAction)

                    val contactIsError =
                        contactEmailError.value as Boolean

                    val contactErrorText =
                        contactHelper.value as String

                    val contactDescription =
                        ImageBindingAdapter.stringResource(
                            composer,
                            StringResources.mytickets_find_contact_information_helper_text
                        )

                    // This matches the booking field except for the modifier, the email options
                    // and keyboardActions. The text changes only through onContactChange.
                    CommonUtils.OutlinedTextField(
                        contactEmail, onContactChange, contactTextFieldModifier, false, contactFieldTypography.g,
                        contactHint, null, contactErrorText, contactIsError, true, contactDescription, null,
                        emailKeyboardOptions, keyboardActions, null, false, 0, composer, 805306368, 0, 116808
                    )

                    // Contact helper text
                    val contactHelperText =
                        ImageBindingAdapter.stringResource(
                            composer,
                            StringResources.mytickets_find_contact_information_helper_text
                        )

                    val contactHelperTypography: C2_2 = TripUtils.getLocalTheme(composer).typography

                    val contactHelperColor = L0.u_2.b(
                        TripUtils.getLocalColors(composer).scheme.e(),
                        0.8f
                    )

                    // This follows the same stored-value pattern as the booking helper, but with
                    // SemanticsLambda(25). Its semantics wrap the bare modifier rather than a
                    // spaced one.
                    composerImpl.Q(2134430936)

                    var contactHelperSemantics = composerImpl.G()

                    if (contactHelperSemantics === empty) {
                        contactHelperSemantics = SemanticsLambda(25)
                        composerImpl.a0(contactHelperSemantics)
                    }

                    val contactHelperProperties = contactHelperSemantics as `as`.k_2

                    composerImpl.p(false)

                    B2_2.b(
                        contactHelperText, j1.k_2.a(modifier, false, contactHelperProperties), contactHelperColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, contactHelperTypography.l,
                        composer, 0, 0, 65528
                    )

                    // Find button
                    val findText =
                        ImageBindingAdapter.stringResource(
                            composer,
                            StringResources.mytickets_find_button
                        ).uppercase(Locale.ROOT)

                    // ActionLambda(onFindClick, 2) is rebuilt only when f reports on onFindClick
                    // or nothing is stored yet. While onFindClick is unchanged, the button keeps
                    // the same click object.
                    composerImpl.Q(2134441099)

                    val findEnabled =
                        composerImpl.f(onFindClick)

                    var findAction = composerImpl.G()

                    if (findEnabled || findAction === empty) {
                        findAction = ActionLambda(onFindClick, 2)
                        composerImpl.a0(findAction)
                    }

                    val onClick = findAction as `as`.a_2

                    composerImpl.p(false)

                    val bottomPadding = screenDimens.buttonBottomPadding

                    // findText was uppercased with Locale.ROOT, so the label's casing does not
                    // depend on the device locale (Turkish dotted and dotless i, for example). The
                    // modifier starts from fillWidth, not `modifier`, and takes buttonTopPadding
                    // and buttonBottomPadding. The enabled flag must be a Boolean in
                    // buttonEnabled.
                    ButtonUtils.PrimaryButton(
                        findText,
                        onClick,
                        androidx.compose.foundation.layout.a_2.j(
                            fillWidth, 0.0f, screenDimens.buttonTopPadding, 0.0f, bottomPadding, 5
                        ),
                        buttonEnabled.value as Boolean,
                        null,
                        0L,
                        composer,
                        0,
                        48
                    )
                } else {
                    (composer as r0.o_2).L()
                }

                // Both outcomes, the drawn form and the L() call, return Unit.
                return Unit
            }

            else -> {
                // p1 must be an i0_2 or the cast throws. It is used only as the padding argument
                // of a_2.e below.
                val paddingValues = p1 as i0_2
                val composer = p2 as r0.l_2
                val dirty = (p3 as Number).toInt()

                var changed = dirty
                // If dirty and 6 is zero, f(paddingValues) fills those bits: 4 when it returns
                // true, else 2. The body then runs unless changed and 19 equals 18 with x() true.
                // For example, dirty 0 with f false gives 2, and 2 and 19 = 2, so it draws; dirty
                // 18 keeps 18 and x() decides.
                if (dirty and 6 == 0) {
                    changed =
                        dirty or if ((composer as r0.o_2).f(paddingValues)) 4 else 2
                }
                if (changed and 19 != 18 || !(composer as r0.o_2).x()) {
                    val modifier = E0.l_2.a
                    val composerImpl = composer as r0.o_2

                    composerImpl.Q(-259238410)

                    // The colours come from ColorLocals.LocalAppColors through k, inside their own
                    // Q/p(false) pair. The form branch reads them through TripUtils instead.
                    val theme =
                        composerImpl.k(ColorLocals.LocalAppColors) as AppColors

                    composerImpl.p(false)

                    // The background uses scheme.i() with N.a and is chained onto `modifier`
                    // before paddingValues is applied.
                    val background =
                        androidx.compose.foundation.a_2.b(
                            modifier,
                            theme.scheme.i(),
                            N.a
                        )

                    val paddedModifier =
                        androidx.compose.foundation.layout.a_2.e(
                            background,
                            paddingValues
                        )

                    val surfaceModifier =
                        paddedModifier.h(androidx.compose.foundation.layout.c_2.c)

                    // The content is passed through z0.f_2.b with key 985834632 and the composer
                    // on each call. FindTicketsScaffoldLambda takes these fields by position, and
                    // its parameter names differ from the ones here. Position, not name, decides
                    // where each value lands; `dimens`, an `as`.a_2 in this role, fills the eighth
                    // slot.
                    e0_2.i(
                        surfaceModifier,
                        null,
                        0L,
                        0L,
                        null,
                        0.0f,
                        z0.f_2.b(
                            985834632,
                            FindTicketsScaffoldLambda(
                                onFindClick,
                                bookingNumberState,
                                bookingNumberError,
                                bookingNumberHelper,
                                onBookingNumberChange,
                                contactEmailState,
                                focusManager,
                                dimens as `as`.a_2,
                                contactEmailError,
                                contactHelper,
                                onContactChange,
                                buttonEnabled
                            ),
                            composer
                        ),
                        composer,
                        1572864,
                        62
                    )
                } else {
                    (composer as r0.o_2).L()
                }

                return Unit
            }
        }
    }
}
