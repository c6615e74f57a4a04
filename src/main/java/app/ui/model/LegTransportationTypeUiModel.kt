/*
 * Derives the icon, label, visibility flags and accessibility text for one leg's transport type
 * once, at construction, resolving strings through the given resolver.
 */
package app.ui.model

import transport.type.BrandInfo as TransportType
import theme.StringResolver
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resource.ids.StringResources
import app.helpers.SharedHelpers

data class LegTransportationTypeUiModel(
  val transportationType: TransportType,
  val transferType: String,
  private val getStringFromResId: StringResolver
) {

  @DrawableRes
  val transportationIconRes = SharedHelpers.getTransportTypeIconRes(transportationType)

  @StringRes
  val transportationLabelRes = SharedHelpers.getTransportTypeLabelRes(transportationType)
  /**
   * The transfer type is shown only when it matches neither the generic with-transfer text nor the
   * transport type's own label, so neither text is repeated.
   */
  val showTransferType =
    transferType != getStringFromResId.getStringResource(StringResources.trip_type_with_transfer) &&
        transferType != getStringFromResId.getStringResource(SharedHelpers.getTransportTypeLabelRes(transportationType))
  val isSupported = transportationType != TransportType.UNSUPPORTED

  /**
   * Null for the unsupported type; otherwise it is the resolved prefix, a colon and the type's
   * resolved label.
   */
  val accessibilityLabel = if (isSupported) {
    getStringFromResId.getStringResource(StringResources.accessibility_transport_type) +
        ":" +
        getStringFromResId.getStringResource(SharedHelpers.getTransportTypeLabelRes(transportationType))
  } else {
    null
  }
}
