package app.country.ui

import app.factory.AccessibilityTextFlow
import app.factory.CallbackAdapter
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

data class CountryItemUiModel(
    val countryCode: String,
    val countryIconUrl: String,
    val countryName: String,
    val is03Code: String?,
    val isdCode: String,
    val hasDivider: Boolean,
    val onClickListener: CallbackAdapter
) {

  val checkedState = ObservableBoolean(false)
  val pressedState = ObservableBoolean(false)

  /**
   * Only checkedState is passed to stateHolder, so changes to pressedState alone do not reach it.
   */
  val stateHolder = AccessibilityTextFlow(this, arrayOf<Observable>(checkedState), 2)

}
