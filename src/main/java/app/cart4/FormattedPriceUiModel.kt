/*
 * Holds a price formatter and an observable price value for data binding.
 */
package app.cart4

import androidx.databinding.ObservableBoolean as n_2
import androidx.databinding.ObservableField as o_2
import price.PriceFormatter

class FormattedPriceUiModel(
	val priceFormatter: PriceFormatter
) {

	/**
	 * Observable data for price
	 */
	val priceData = o_2<Any>()

	init {
		o_2<Any>()
		n_2()
	}
}
