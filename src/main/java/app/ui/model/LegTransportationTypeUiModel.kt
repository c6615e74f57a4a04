package app.ui.model

import Bj.TransportType
import theme.StringResolver
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resource.ids.StringResources
import app.helpers.getTransportTypeIconRes
import app.helpers.getTransportTypeLabelRes

data class LegTransportationTypeUiModel(
  val transportationType: TransportType,
  val transferType: String,
  private val getStringFromResId: StringResolver
) {

  @DrawableRes
  val transportationIconRes = transportationType.getTransportTypeIconRes()

  @StringRes
  val transportationLabelRes = transportationType.getTransportTypeLabelRes()
  /**
   * Hidden when the transfer text equals the generic transfer label or this type's own label.
   */
  val showTransferType =
    transferType != getStringFromResId.getStringResource(StringResources.trip_type_with_transfer) &&
        transferType != getStringFromResId.getStringResource(transportationType.getTransportTypeLabelRes())
  val isSupported = transportationType != TransportType.UNSUPPORTED

  /**
   * Unsupported types get a null label. Otherwise the result is the prefix, a colon, then the type
   * label.
   */
  val accessibilityLabel = if (isSupported) {
    getStringFromResId.getStringResource(StringResources.accessibility_transport_type) +
        ":" +
        getStringFromResId.getStringResource(transportationType.getTransportTypeLabelRes())
  } else {
    null
  }
}
