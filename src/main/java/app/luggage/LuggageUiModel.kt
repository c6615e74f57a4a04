/*
 * Builds the bindable state of a luggage selection screen for one trip. That state covers the trip
 * date and stops, free allowance summaries with styled dimension text, and two optional sections.
 * Additional luggage is driven by the hand luggage count and max, and bulky luggage by its own
 * count and max. Each section has a price title, info text, count text and increase/decrease
 * flags. Counts live in the mutable count fields, and after changing one a caller must call the
 * matching update method to refresh its text and flags. Each update then runs onRefresh and passes
 * the formatted count to onCountTextChanged.
 */
package app.luggage

import app.ui.state.Registry
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import datetime.toLocalDateTime
import app.ui.callbacks.DispatchingCallback
import formatting.BookingDateConstants
import java.math.BigDecimal
import androidx.databinding.ObservableBoolean as n_2
import androidx.databinding.ObservableField as o_2
import layouts.IdRes
import layouts.LayoutIds
import app.luggage2.LuggageFormatter
import app.model2.DateTime
import app.model2.Destination
import app.user.data.DialogFragment
import price.PriceFormatter
import evvobex.GarsatiaTracker
import app.ui.reference.ReferenceInvoker
import theme.ContextHolder
import theme.StringResolver
import app.resource.ids.StringResources
import app.resources4.StyleRes

class LuggageUiModel(
	freeHandLuggageCount: Int,
	freeLuggageCount: Int,
	departure: DateTime,
	from: Destination,
	to: Destination,
	tripId: String,
	handLuggageCount: Int,
	handLuggageMax: Int,
	additionalLuggagePrice: BigDecimal,
	bulkyLuggageCount: Int,
	bulkyLuggageMax: Int,
	bulkyLuggagePrice: BigDecimal,
	val onRefresh: () -> Any?,
	val onCountTextChanged: (String) -> Any?,
	val countFormatter: LuggageFormatter,
	@JvmField val analytics: ConsentRunner,
	@JvmField val garsatiaGuard: GarsatiaTracker,
	priceFormatter: PriceFormatter,
	stringResolver: StringResolver,
	contextHolder: ContextHolder,
	currencyStoreHolder: CurrencyStoreHolder,
	registry: Registry
) {

	val tripId: String
	/**
	 * The enablement rules in updateHandLuggage assume a value in 0..handLuggageMax: at 0 decrease
	 * is off, and at the max increase is off.
	 */
	@JvmField var handLuggageCount: Int
	/**
	 * A max of 0 hides the additional luggage section and disables both of its buttons.
	 */
	@JvmField val handLuggageMax: Int
	@JvmField var bulkyLuggageCount: Int
	@JvmField val bulkyLuggageMax: Int

	/**
	 * Each observable below is first filled in the constructor; only the count texts and
	 * can-increase/decrease flags change afterwards, through the update methods.
	 */
	@JvmField val tripDateText = o_2<String>()
	@JvmField val departureText = o_2<String>()
	@JvmField val arrivalText = o_2<String>()
	@JvmField val tripInfoText = o_2<String>()
	@JvmField val handLuggageSummary = o_2<CharSequence>()
	@JvmField val luggageSummary = o_2<CharSequence>()
	@JvmField val freeAllowanceText = o_2<String>()

	/**
	 * Set to true only when handLuggageMax is positive; hasBulkyLuggage follows the same rule with
	 * bulkyLuggageMax.
	 */
	@JvmField val hasAdditionalLuggage = n_2()
	@JvmField val hasBulkyLuggage = n_2()

	@JvmField val additionalLuggageTitle = o_2<String>()
	@JvmField val additionalLuggageInfo = o_2<String>()
	@JvmField val bulkyLuggageTitle = o_2<String>()
	@JvmField val bulkyLuggageInfo = o_2<String>()

	@JvmField val handLuggageCountText = o_2<String>()
	@JvmField val bulkyLuggageCountText = o_2<String>()

	@JvmField val canDecreaseHandLuggage = n_2()
	@JvmField val canIncreaseHandLuggage = n_2()
	@JvmField val canDecreaseBulkyLuggage = n_2()
	@JvmField val canIncreaseBulkyLuggage = n_2()

	init {
		this.tripId = tripId
		this.handLuggageCount = handLuggageCount
		this.handLuggageMax= handLuggageMax
		this.bulkyLuggageCount = bulkyLuggageCount
		this.bulkyLuggageMax= bulkyLuggageMax

		val tripDateFormatter = BookingDateConstants.rideDateTimeFormatter
		val departureDate = departure.toLocalDateTime()
		tripDateText.set(
			tripDateFormatter.format(departureDate)
		)
		departureText.set(from.name)
		arrivalText.set(to.name)
		// A spoken summary that combines the Registry-formatted departure date with both stop
		// names.
		tripInfoText.set(
			stringResolver.getFormattedString(
				StringResources.accessibility_add_luggage_trip_info,
				Registry.formatAccessibilityDate(departure),
				from.name,
				to.name
			)
		)

		// Only a count of exactly 1 takes the singular label; 0 and 2 or more take the plural
		// label.
		val freeLuggageLabel = stringResolver.getStringResource(
			if (freeHandLuggageCount == 1)
				StringResources.general_types_ancillary_freeLuggage_handLuggage_singular
			else
				StringResources.general_types_ancillary_freeLuggage_handLuggage_plural
		)
		val freeHandLuggageDescription = stringResolver.getFormattedString(
			StringResources.luggage_description,
			freeHandLuggageCount,
			freeLuggageLabel
		)
		// The span starts at the description's length, so only the " | " separator and the
		// dimensions text take the caption style. For example, with a 14-character description the
		// span covers index 14 to the end.
		val handLuggageLabelString = freeHandLuggageDescription +
				" | " +
				stringResolver.getStringResource(StringResources.ancillaries_type_hand_luggage_dimensions)
		val handLuggageLabel = SpannableString.valueOf(handLuggageLabelString).apply {
			setSpan(
				contextHolder.context.let { context ->
					val textStyle = StyleRes.TextAppearance_Flix_Caption_SurfaceVariant
					// A style id of 0 gives null here instead of a TextAppearanceSpan.
					if (textStyle == 0) null else TextAppearanceSpan(context, textStyle)
				},
				freeHandLuggageDescription.length,
				length,
				LuggageUiModel.LABEL_FLAGS
			)
		}
		handLuggageSummary.set(handLuggageLabel)

		val freeLuggageString = stringResolver.getStringResource(
			if (freeLuggageCount == 1)
				StringResources.general_types_ancillary_freeLuggage_luggage_singular
			else
				StringResources.general_types_ancillary_freeLuggage_luggage_plural
		)
		val freeLuggage = stringResolver.getFormattedString(
			StringResources.luggage_description,
			freeLuggageCount,
			freeLuggageString
		)
		val luggageLabelString = freeLuggage +
				" | " +
				stringResolver.getStringResource(StringResources.ancillaries_type_luggage_additional_dimensions)
		// Styled the same way as the hand luggage label: the free luggage text keeps the default
		// look, and the separator and dimensions take the caption style.
		val luggageLabel = SpannableString.valueOf(luggageLabelString).apply {
			setSpan(
				contextHolder.context.let { context ->
					val textStyle = StyleRes.TextAppearance_Flix_Caption_SurfaceVariant
					if (textStyle == 0) null else TextAppearanceSpan(context, textStyle)
				},
				freeLuggage.length,
				length,
				LuggageUiModel.LABEL_FLAGS
			)
		}
		luggageSummary.set(luggageLabel)

		// Each allowance is its formatted allowance line, a newline, then its dimensions line. The
		// two are then combined into freeAllowanceText.
		val handLuggageAllowanceString =
			stringResolver.getFormattedString(StringResources.accessibility_hand_luggage_allowance, freeHandLuggageDescription) + "\n" +
					stringResolver.getStringResource(StringResources.accessibility_hand_luggage_dimensions)
		val holdLuggageAllowanceString =
			stringResolver.getFormattedString(StringResources.accessibility_hold_luggage_allowance, freeLuggage) + "\n" +
					stringResolver.getStringResource(StringResources.accessibility_hold_luggage_dimensions)

		freeAllowanceText.set(
			stringResolver.getFormattedString(
				StringResources.accessibility_add_luggage_free_allowance,
				handLuggageAllowanceString,
				holdLuggageAllowanceString
			)
		)

		// The price is formatted once and reused in both the title and the info text.
		// updateHandLuggage runs before hasAdditionalLuggage is set, so onRefresh and
		// onCountTextChanged already fire during construction and must be usable by then. At that
		// point the bulky section is still unset.
		if (handLuggageMax > 0) {
			val additionalLuggagePriceText = PriceFormatter.format(priceFormatter, additionalLuggagePrice)
			additionalLuggageTitle.set(
				stringResolver.getFormattedString(
					StringResources.additional_luggage_title,
					additionalLuggagePriceText
				)
			)
			additionalLuggageInfo.set(
				stringResolver.getFormattedString(
					StringResources.accessibility_add_additional_luggage_info,
					additionalLuggagePriceText
				) + "\n" +
						stringResolver.getStringResource(StringResources.accessibility_hold_luggage_dimensions)
			)
			updateHandLuggage()
			hasAdditionalLuggage.set(true)
		} else {
			hasAdditionalLuggage.set(false)
		}

		// Mirrors the additional luggage section, using the bulky count, max, price and dimensions
		// strings.
		if (bulkyLuggageMax > 0) {
			val bulkyLuggagePriceText = PriceFormatter.format(priceFormatter, bulkyLuggagePrice)
			bulkyLuggageTitle.set(
				stringResolver.getFormattedString(
					StringResources.bulky_luggage_title,
					bulkyLuggagePriceText
				)
			)
			bulkyLuggageInfo.set(
				stringResolver.getFormattedString(
					StringResources.accessibility_add_bulky_luggage_info,
					bulkyLuggagePriceText
				) +
						"\n" +
						stringResolver.getStringResource(StringResources.accessibility_bulky_luggage_dimensions)
			)
			updateBulkyLuggage()
			hasBulkyLuggage.set(true)
		} else {
			hasBulkyLuggage.set(false)
		}
	}

	/**
	 * The max-0 case is checked first, so a count of 0 with a max of 0 disables both buttons. With
	 * a max of 3: a count of 0 allows only increase, 3 allows only decrease, and 1 or 2 allow
	 * both.
	 */
	fun updateHandLuggage() {
		handLuggageCountText.set(handLuggageCount.toString())
		when {
			handLuggageMax == 0 -> {
				canDecreaseHandLuggage.set(false)
				canIncreaseHandLuggage.set(false)
			}
			handLuggageCount == 0 -> {
				canDecreaseHandLuggage.set(false)
				canIncreaseHandLuggage.set(true)
			}
			handLuggageCount == handLuggageMax -> {
				canDecreaseHandLuggage.set(true)
				canIncreaseHandLuggage.set(false)
			}
			else -> {
				canDecreaseHandLuggage.set(true)
				canIncreaseHandLuggage.set(true)
			}
		}
		onRefresh.invoke()
		// Reads back the text written just above, so the value equals handLuggageCount. The
		// fallback to 0 applies only to a null text.
		val countText = handLuggageCountText.get()?.toInt() ?: 0
		val formattedCount = countFormatter.formatSelectedLuggageCount(countText)
		onCountTextChanged.invoke(formattedCount)
	}

	/**
	 * Same rules and callback order as updateHandLuggage, applied to the bulky count and max.
	 */
	fun updateBulkyLuggage() {
		bulkyLuggageCountText.set(bulkyLuggageCount.toString())
		when {
			bulkyLuggageMax == 0 -> {
				canDecreaseBulkyLuggage.set(false)
				canIncreaseBulkyLuggage.set(false)
			}
			bulkyLuggageCount == 0 -> {
				canDecreaseBulkyLuggage.set(false)
				canIncreaseBulkyLuggage.set(true)
			}
			bulkyLuggageCount == bulkyLuggageMax -> {
				canDecreaseBulkyLuggage.set(true)
				canIncreaseBulkyLuggage.set(false)
			}
			else -> {
				canDecreaseBulkyLuggage.set(true)
				canIncreaseBulkyLuggage.set(true)
			}
		}
		onRefresh.invoke()
		val countText = bulkyLuggageCountText.get()?.toInt() ?: 0
		val formattedCount = countFormatter.formatSelectedLuggageCount(countText)
		onCountTextChanged.invoke(formattedCount)
	}

	companion object {
		/**
		 * Inclusive at both ends, so text inserted at either edge of a styled range takes on the
		 * caption style too.
		 */
		private const val LABEL_FLAGS = Spanned.SPAN_INCLUSIVE_INCLUSIVE

		@JvmStatic
		fun showBulkyDimensionsPopup(infoButton: View) {
			// The popup is built from the anchor view's context, and its content is inflated with
			// no parent.
			val context = infoButton.context
			val bulkyDimensionsPopupWindow = DialogFragment(
				context,
				2
			)
			bulkyDimensionsPopupWindow.contentView = LayoutInflater.from(context).inflate(LayoutIds.view_bulky_dimensions_popup_window, null)
			val closeButton: ImageView = bulkyDimensionsPopupWindow.getContentView().findViewById<ImageView>(IdRes.vbdpw_close_button)
			
			// The close button's click is routed through a ViewClickDispatcher that holds the
			// popup instance.
			closeButton.setOnClickListener(ViewClickDispatcher(
			    17,
			    bulkyDimensionsPopupWindow
			))
			// The transparent background and focusable flag are set before showAsDropDown anchors
			// the popup to infoButton.
			bulkyDimensionsPopupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			bulkyDimensionsPopupWindow.isFocusable = true
			bulkyDimensionsPopupWindow.showAsDropDown(infoButton)
		}
	}
}
