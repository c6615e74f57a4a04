/*
 * Holds one carrier response with its operated-by label, formatted once with an empty argument,
 * and an observable list of trip operator labels that starts empty.
 */
package app.carrier2

import app.resource.ids.StringResources
import androidx.databinding.ObservableField as o_2
import theme.StringResolver

class CarrierItemState(
    val carrierItemUiModel: ResponseHolder, getStringFromResId: StringResolver
) {
    val operatedByLabel = getStringFromResId.getFormattedString(StringResources.operated_by_direct_line, "")
    val state = o_2(emptyList<TripOperatorsLabel>())
}
