/*
 * Exposes an observable donation amount, a DerivedCondition whose only dependency is that amount,
 * and the donation text from string resources with its subscript digits replaced through
 * ModelMappers.
 */
package app.cart4

import app.factory.DerivedCondition
import java.math.BigDecimal
import androidx.databinding.Observable as a_2
import androidx.databinding.ObservableField as o_2
import app.util.mappers.ModelMappers
import price.HtmlPriceFormatter
import theme.StringResolver
import app.resource.ids.StringResources

class DonationUiModel(
	val priceFormatter: HtmlPriceFormatter,
	stringResolver: StringResolver
) {

	val donationData = o_2<BigDecimal>()
	val donationBinding: DerivedCondition
	val donationText: String

	init {
		val args = arrayOf<a_2>(donationData)
		donationBinding = DerivedCondition(this, args, 7)
		donationText =
			ModelMappers.replaceSubscriptDigits(stringResolver.getStringResource(StringResources.donation_text))
	}
}
