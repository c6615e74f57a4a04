/*
 * Turns a luggage offer into observable display state for data binding. updateLuggageAllowance
 * reads the free hand and hold amounts from the offer's first trip, then sets the visibility
 * flags, icon, background and texts. When the Chile check passes, fixed tooltip and dimension
 * strings are shown with the hold row only. Otherwise the rows follow the free amounts, and the
 * whole block hides when both are zero. Fields keep their values between calls, so any field a
 * path does not set stays as the previous call left it.
 */
package app.factory

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.ancillary2.AncillaryOfferData
import app.booking.store.ChileChecker
import app.cart6.Drawable
import app.resource.ids.StringResources
import theme.StringResolver
import app.trip2.TripConfigType

class LuggageAllowanceViewModel(
    val getStringFromResId: StringResolver,
    val isChileanForm: ChileChecker
) {
    /**
     * Starts true and is written only in the non-Chile path.
     */
    val allowanceVisible = ObservableBoolean(true)
    val iconRes = ObservableInt()
    val backgroundRes = ObservableInt(Drawable.checkout_extras_luggage_allowance_background)
    val tooltipText = ObservableField<String>()
    val handLuggageVisible = ObservableBoolean()
    val handLuggageText = ObservableField<String>()
    val luggageVisible = ObservableBoolean()
    val luggageDimensionsText = ObservableField<String>()

    fun updateLuggageAllowance(offer: AncillaryOfferData) {
        var handAllowance = 0
        var luggageAllowance = 0

        // Only the first trip counts. A missing metadata, trip list, first trip or config list
        // leaves both amounts at 0, and so does a missing config of a given type.
        offer.metadata?.trips?.firstOrNull()?.configs?.let { configs ->
            handAllowance = configs.find { it.type == TripConfigType.HAND_LUGGAGE }?.freeAmount ?: 0
            luggageAllowance = configs.find { it.type == TripConfigType.HOLD_LUGGAGE }?.freeAmount ?: 0
        }

        if (isChileanForm.isChile()) {
            tooltipText.set(getStringFromResId.getStringResource(StringResources.ancillaries_chilean_luggage_tooltip))
            luggageDimensionsText.set(getStringFromResId.getStringResource(StringResources.ancillaries_chilean_luggage_dimensions))

            handLuggageVisible.set(false)
            luggageVisible.set(true)

            iconRes.set(if (luggageAllowance != 0) Drawable.ic_checkout_extras_luggage_allowance else Drawable.ic_checkout_extras_hand_luggage_allowance)
            backgroundRes.set(Drawable.checkout_extras_luggage_allowance_background)
            iconRes.set(Drawable.ic_checkout_extras_luggage_allowance)
        } else {
            // Example: hand 1 and hold 0 show only the hand row, with the hand-luggage icon and
            // the hand-luggage background.
            if (handAllowance > 0 || luggageAllowance > 0) {
                allowanceVisible.set(true)

                handLuggageVisible.set(handAllowance > 0)
                luggageVisible.set(luggageAllowance > 0)

                iconRes.set(if (luggageAllowance != 0) Drawable.ic_checkout_extras_luggage_allowance else Drawable.ic_checkout_extras_hand_luggage_allowance)
                backgroundRes.set(
                    if (luggageAllowance != 0) Drawable.checkout_extras_luggage_allowance_background else Drawable.checkout_extras_hand_luggage_allowance_background
                )

                // The singular text is used only for exactly 1. For example, 2 gives "2 <plural
                // text> | <dimensions>". A count of 0 still builds the plural text, but its row is
                // hidden by the flag above.
                val handLuggageText = getStringFromResId.getStringResource(
                    if (handAllowance == 1) StringResources.general_types_ancillary_freeLuggage_handLuggage_singular else StringResources.general_types_ancillary_freeLuggage_handLuggage_plural
                )
                val handDimensionsText =
                    getStringFromResId.getStringResource(StringResources.ancillaries_type_hand_luggage_dimensions)

                this.handLuggageText.set("$handAllowance $handLuggageText | $handDimensionsText")

                val luggageText = getStringFromResId.getStringResource(
                    if (luggageAllowance == 1) StringResources.general_types_ancillary_freeLuggage_luggage_singular else StringResources.general_types_ancillary_freeLuggage_luggage_plural
                )
                val luggageDimensions =
                    getStringFromResId.getStringResource(StringResources.ancillaries_type_luggage_additional_dimensions)

                this.luggageDimensionsText.set("$luggageAllowance $luggageText | $luggageDimensions")

                // Cleared so that a tooltip set by an earlier Chile-path call is not shown.
                this.tooltipText.set(null)
            } else {
                // Only the outer flag changes here; the row flags and texts keep their earlier
                // values.
                allowanceVisible.set(false)
            }
        }
    }
}
