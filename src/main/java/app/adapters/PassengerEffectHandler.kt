/*
 * Turns each value observed by the passenger screen into a UI action: kind 0 feeds the passenger
 * list to the adapter, and any other kind runs one screen effect. Every effect branch gets the
 * host activity from passengerNavigator and shows its dialog or picker on that activity's
 * supportFragmentManager. The country picker path registers a PassengerResultListener before
 * showing the picker, and that listener passes the chosen country's code back into the effect's
 * callback. The date pickers are built through MultiHolder, and its target is cast to
 * MaterialDatePicker before being shown.
 */
package app.adapters

import org.threeten.bp.LocalDate
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import app.country.ui.CountryPickerFragment
import app.notification2.MultiHolder
import com.google.android.material.datepicker.MaterialDatePicker
import app.image.KeyboardHelper.hideKeyboard
import app.listeners2.FlixDialogFragment
import app.resource.ids.StringResources
import checkout.passenger.Close
import checkout.passenger.DiscardChanges
import checkout.passenger.GoToBirthdatePicker
import checkout.passenger.GoToCountryPicker
import checkout.passenger.GoToIdentificationExpiryDatePicker
import checkout.passenger.PassengerEffect
import checkout.passenger.ShowErrorDialog

/**
 * Observer callback of [PassengerFragment]: kind 0 submits the passenger list to the adapter,
 * any other kind handles a [PassengerEffect].
 */
class PassengerEffectHandler(
    private val fragment: PassengerFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * A value of the wrong type throws ClassCastException: kind 0 needs a List or null, and other
     * kinds need a PassengerEffect.
     */
    override fun invoke(value: Any?) {
        // Inside this block, passengerAdapter, passengerNavigator and setFragmentResultListener
        // all resolve on the fragment.
        with(fragment) {
            when (kind) {
                0 -> {
                    // Erasure means only "is a List" is checked at runtime, so a null value passes
                    // the cast and is skipped below.
                    @Suppress("UNCHECKED_CAST")
                    val passengers = value as List<Nothing>?
                    if (passengers != null) {
                        // A null emission leaves the adapter's current list in place.
                        passengerAdapter.submitList(passengers)
                    }
                }

                else -> when (val effect = value as PassengerEffect) {
                    is Close -> {
                        // The extra is added only when the effect carries data; otherwise a null
                        // intent goes with the result.
                        val intent = effect.data?.let { Intent().putExtra("child_hint_message", it) }
                        val activity = passengerNavigator.activity
                        // The keyboard is hidden through the focused view while the activity is
                        // still alive.
                        hideKeyboard(activity.currentFocus)
                        // The result is set before finish() so the calling activity receives
                        // resultType together with the optional hint.
                        activity.setResult(effect.resultType, intent)
                        activity.finish()
                    }

                    is GoToCountryPicker -> {
                        // The listener is registered before the picker is shown, and kind 0 makes
                        // it clear itself after the first result, so each GoToCountryPicker effect
                        // gets one answer.
                        setFragmentResultListener(
                            "country_picker_request_key",
                            PassengerResultListener({ country -> effect.onCitizenshipCountrySelected(country.code) }, this, 0),
                        )
                        val activity = passengerNavigator.activity
                        val countryPicker = CountryPickerFragment()
                        countryPicker.arguments = Bundle().apply {
                            // This key must be the same one the listener above was registered
                            // with, or the chosen country never reaches the effect.
                            putString("request_key", "country_picker_request_key")
                            putBoolean("show_isd_codes", false)
                        }
                        countryPicker.show(activity.supportFragmentManager, "CountryPickerFragment")
                    }

                    is GoToBirthdatePicker -> {
                        val today = LocalDate.now()
                        // With no stored birthdate, the calendar opens on today.
                        val selectedDate = effect.selectedBirthdate ?: today
                        // For a child, both the calendar start and the earliest valid date come
                        // from today.plusYears(-17L); for others neither is bounded, while validUntil
                        // still rules out future dates.
                        val preselectedDate =
                            if (effect.isChild) today.plusYears(-17L) else null
                        // Upper bounds are today for both the calendar and validation, so for a
                        // child the range runs from 17 years ago up to today.
                        val activity = passengerNavigator.activity
                        (MultiHolder(
                            title = activity.getString(StringResources.material_dialog_title_select_birthdate),
                            openAt = selectedDate,
                            start = preselectedDate,
                            end = today,
                            minDate = preselectedDate,
                            maxDate = today,
                            listener = { date -> effect.onBirthdateSelected(date) },
                        ).target as MaterialDatePicker<*>).show(activity.supportFragmentManager, "MATERIAL_DATE_PICKER_TAG")
                    }

                    is GoToIdentificationExpiryDatePicker -> {
                        // Here validation allows only today or later, with no upper limit, and the
                        // calendar range is left open.
                        val today = LocalDate.now()
                        // With no stored expiry date, the picker opens on today.
                        val selectedDate = effect.selectedDate ?: today
                        val activity = passengerNavigator.activity
                        (MultiHolder(
                            title =
                            activity.getString(StringResources.material_dialog_title_select_document_expiry_date),
                            openAt = selectedDate,
                            start = null,
                            end = null,
                            minDate = today,
                            maxDate = null,
                            listener = { date -> effect.onDateSelected(date) },
                        ).target as MaterialDatePicker<*>).show(activity.supportFragmentManager, "MATERIAL_DATE_PICKER_TAG")
                    }

                    is ShowErrorDialog -> {
                        val activity = passengerNavigator.activity
                        // The request key is also used as the fragment tag, so both identify this
                        // dialog.
                        FlixDialogFragment.factory.createDialogWithDefaults(
                            "error_dialog_request_key",
                            activity.getString(StringResources.dialog_title_error),
                            effect.message,
                            activity.getString(android.R.string.ok),
                            "",
                        ).show(activity.supportFragmentManager, "error_dialog_request_key")
                    }

                    // DiscardChanges is matched by equality rather than by type, so it is a single
                    // instance.
                    DiscardChanges -> {
                        val activity = passengerNavigator.activity
                        // The title is the discard-changes format filled with the passengers
                        // screen title; the yes and no labels are its two buttons.
                        FlixDialogFragment.factory.createDialog(
                            "exit_dialog_request_key",
                            activity.getString(
                                StringResources.discard_changes_dialog_title_format,
                                activity.getString(StringResources.action_bar_title_passengers_screen),
                            ),
                            activity.getString(StringResources.yes_button),
                            activity.getString(StringResources.no_button),
                        ).show(activity.supportFragmentManager, "exit_dialog_request_key")
                    }
                }
            }
        }
    }
}
