package app.cart4

import app.factory.DerivedCondition
import java.math.BigDecimal
import androidx.databinding.Observable as a_2
import androidx.databinding.ObservableField as o_2
import price.HtmlPriceFormatter

/**
 * An UI model based on an HTML formatted price
 *
 * @param htmlPriceFormatter An HtmlPriceFormatter that will be used to format price information.
 */
class HtmlPriceUiModel(val htmlPriceFormatter: HtmlPriceFormatter) {

	val priceData = o_2<BigDecimal>()
	val priceBinding: DerivedCondition

	init {
		val dependencies: Array<a_2> = arrayOf(priceData)
		// The binding is given priceData as its only dependency.
		priceBinding = DerivedCondition(this, dependencies, 8)
	}
}
