package app.country.ui

import app.factory.AccessibilityTextFlow
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import picker.PickerCountry

data class CountryItemUiModel(
    val countryCode: String,
    val countryIconUrl: String,
    val countryName: String,
    val is03Code: String?,
    val isdCode: String,
    val hasDivider: Boolean,
    val onClickListener: (PickerCountry) -> Unit
) {

  val checkedState = ObservableBoolean(false)
  val pressedState = ObservableBoolean(false)

  /**
   * Only checkedState is passed to stateHolder, so changes to pressedState alone do not reach it.
   */
  val stateHolder = AccessibilityTextFlow(this, arrayOf<Observable>(checkedState), 2)

  /** The country this row stands for, as the picker hands it back when the row is clicked. */
  val pickerCountry: PickerCountry
    get() = PickerCountry(countryCode, countryName, countryIconUrl, is03Code, isdCode)

  companion object {
    /**
     * One row per country, in the given order, each selecting its country through
     * [onCountrySelected]; only the row of [lastItem] draws the divider that closes its group.
     */
    fun mapToListItems(
        countries: List<PickerCountry>,
        onCountrySelected: (PickerCountry) -> Unit,
        lastItem: PickerCountry?,
    ): List<CountryItemUiModel> = countries.map {
      CountryItemUiModel(
          countryCode = it.code,
          countryIconUrl = it.flagUrl,
          countryName = it.name,
          is03Code = it.is03Code,
          isdCode = it.isdCode.orEmpty(),
          hasDivider = it == lastItem,
          onClickListener = onCountrySelected,
      )
    }
  }
}
