/*
 * Turns one cart item into fixed display text for a cart summary row, with every field computed
 * once in the constructor. The transfer count comes from the ancillary offer metadata entry whose
 * tripUid matches the item's trip. It is passed with the item's times and stops into a
 * TripTimesUiModel. Trip and extras prices are formatted first, and the accessibility description
 * is built last from them.
 */
package app.cart4

import app.ui.state.Registry
import app.ancillary2.AncillaryOfferData
import android.text.Spanned
import app.cart3.CartItem
import datetime.toLocalDateTime
import formatting.BookingDateConstants
import app.pkginfo.ChipBindingAdapter
import app.telneno.DependencyProvider
import app.util.mappers.ModelMappers
import price.HtmlPriceFormatter
import theme.StringResolver
import app.resource.ids.StringResources
import app.trip2.TripMetadata

/**
 * CartItemUiModel - Constructor Parameters
 * =========================================
 *
 * @param htmlPriceFormatter An HtmlPriceFormatter that will be used to format price information.
 * @param registry Reference class with date-time related functions.
 * @param tripDetailsUiModelFactory A Factory for creating Trip Details for the viewmodel.
 * @param stringResolver StringRepository object used to lookup strings.
 * @param tripIndex The trip index in a round trip. Selects the outbound or return trip label.
 * @param cartItem The cart element.
 * @param ancillaryOfferData AncillaryOfferData.
 */
class CartItemUiModel(
	htmlPriceFormatter: HtmlPriceFormatter,
	registry: Registry,
	tripDetailsUiModelFactory: ParcelMeasure,
	val stringResolver: StringResolver,
	val tripIndex: Int,
	val cartItem: CartItem,
	ancillaryOfferData: AncillaryOfferData) {

	/**
	 * Built with the StringResolver from tripDetailsUiModelFactory's component rather than the
	 * stringResolver parameter. That provider must be a DependencyProvider whose value is a
	 * StringResolver, or the casts throw ClassCastException.
	 */
	val tripDetails: TripTimesUiModel
	val departureDateText: String?
	val arrivalDateText: String?
	val departureAccessibleDate: String
	val arrivalAccessibleDate: String
	val hasDifferentDates: Boolean
	val tripName: String?
	val priceText: Spanned
	val extrasName: String?
	val extrasPriceText: Spanned
	val hasExtras: Boolean
	val tripLabel: String
	val accessibilityDescription: String

	init {
		val tripUid =
			cartItem.trip.uid
		val tripMetadata: TripMetadata? =
			ancillaryOfferData.metadata?.trips?.firstOrNull { metadata: TripMetadata -> metadata.tripUid == tripUid }
		// Transfers are legs minus one, and only for two or more legs. For example, 3 legs gives
		// 2. One leg, a null leg list or no matching metadata gives null, so TripTimesUiModel
		// never receives 0 from here.
		val tripLegsNumber =
			if (tripMetadata != null && tripMetadata.tripLegs != null && tripMetadata.tripLegs!!.size > 1) tripMetadata.tripLegs!!.size - 1 else null
		val tripDetails1 = CartItemTripDetails(
			cartItem.departure,
			cartItem.arrival,
			cartItem.from,
			cartItem.to,
			tripLegsNumber
		)
		tripDetails = TripTimesUiModel(
			(tripDetailsUiModelFactory.component.stringResolverProvider as DependencyProvider).get() as StringResolver,
			tripDetails1
		)

		departureDateText = BookingDateConstants.cartSummaryDateFormatter.format(cartItem.departure.toLocalDateTime())
		arrivalDateText = BookingDateConstants.cartSummaryDateFormatter.format(cartItem.arrival.toLocalDateTime())
		departureAccessibleDate = Registry.formatAccessibilityDate(cartItem.departure)
		arrivalAccessibleDate = Registry.formatAccessibilityDate(cartItem.arrival)
		// True when ModelMappers.isSameDayDateTime reports that departure and arrival fall on
		// different days.
		hasDifferentDates = !ModelMappers.isSameDayDateTime(
			cartItem.departure,
			cartItem.arrival
		)
		tripName = cartItem.productsDescription
		// The formatter result is cast to Spanned, and the cast throws if it is any other type.
		priceText = HtmlPriceFormatter.format(htmlPriceFormatter, cartItem.productsPrice) as Spanned
		extrasName = cartItem.extrasDescription
		extrasPriceText = HtmlPriceFormatter.format(htmlPriceFormatter, cartItem.extrasPrice) as Spanned
		// Extras count only with a non-empty name and a non-empty formatted price. Otherwise the
		// accessibility description leaves them out.
		hasExtras =
			extrasName != null && !extrasName.isEmpty() && extrasPriceText.length > 0
		// Index 0 picks the outbound label; any other value, including a negative one, picks the
		// return label.
		tripLabel = if (tripIndex == 0) stringResolver.getStringResource(
			StringResources.outbound_trip
		) else stringResolver.getStringResource(StringResources.return_trip)


		val accessibility = StringBuilder()
		// The trip name, a period handed to ChipBindingAdapter.appendText, and the price text are
		// joined here, then wrapped in the product-types accessibility string.
		val tripPriceBuilder = StringBuilder()
		tripPriceBuilder.append(tripName)
		ChipBindingAdapter.appendText(
			".",
			tripPriceBuilder
		)
		tripPriceBuilder.append(priceText)
		accessibility.append(
			stringResolver.getFormattedString(
				StringResources.accessibility_home_screen_product_types,
				tripPriceBuilder.toString()
			)
		)

		if (hasExtras) {
			val extrasPriceBuilder = StringBuilder()
			extrasPriceBuilder.append(extrasPriceText)
			accessibility.append(
				stringResolver.getFormattedString(
					StringResources.accessibility_extras,
					extrasName,
					extrasPriceBuilder.toString()
				)
			)
		}

		accessibilityDescription = accessibility.toString()
	}

}
