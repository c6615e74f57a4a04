/*
 * A list item for the row that reveals earlier rides, holding the action to run and an
 * accessibility text built once from the counts.
 */
package app.ui.model

import theme.StringResolver
import androidx.databinding.ObservableField
import app.resource.ids.StringResources

data class ShowEarlyRidesUiModel(
  @JvmField val showEarlyRidesAction: () -> Any?,
  @JvmField val numberOfHiddenItems: Int,
  val numberOfVisibleItems: Int,
  private val getStringFromResId: StringResolver
) : SearchListItem() {

  @JvmField
  val showEarlyRidesText = ObservableField<String>().apply {
    // The format gets the total first and then the hidden count; for example, 5 visible and 3
    // hidden pass 8 and 3.
    val total = numberOfVisibleItems + numberOfHiddenItems
    set(
      getStringFromResId.getFormattedString(
        StringResources.accessibility_show_early_rides,
        total,
        numberOfHiddenItems
      )
    )
  }
}
